/*
 * Sends GET, POST or PUT requests to an account backend whose base URL comes from configuration,
 * and returns the response body as a UTF-8 string. Each public method builds the URL as base plus
 * "/contaBackend/" plus the endpoint, then hands it to an invoker. The invoker opens the
 * connection, sets JSON headers and the read timeout, attaches the JWT through TokenServico, sends
 * the request and reads the body. Errors are printed rather than thrown, so callers get an empty
 * string or null instead of an exception.
 */
package br.com.seltebex.autorizacao.util.endpointconta;

import br.com.seltebex.autorizacao.util.jwt.TokenServico;
import br.com.seltebex.autorizacao.util.permissao.IOUtils;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ChamadorEndPointContaViaWs {
	
	/**
	 * 300 * 1000 ms is a five-minute limit. It is applied only as a read timeout; no connect
	 * timeout is set.
	 */
	private static final int TIME_OUT = 300*1000;   
	
	
	
	/**
	 * Passes null parameters, so the request carries no extra headers.
	 */
	public String chamarWsViaGetNoConta(String endPoint, String tokenJwt,SSLContext sslContext) {
		return chamarWsViaGetNoConta(endPoint, tokenJwt, sslContext, null);
	}
	
	public String chamarWsViaGetNoConta(String endPoint, String tokenJwt,SSLContext sslContext,List<ParametroRequest> parametros) {
		String urlBackend = new ConfiguracaoFactory().lerConfigProperties().getUrlBackendConta();
		String jsonString = "";
		
		if(urlBackend != null && !urlBackend.isBlank()) {
		
			if(endPoint!=null && !endPoint.isBlank()) {
				String url = urlBackend + "/contaBackend/"+endPoint;
				//invocar serviço REST, método GET
				try {
					// The scheme is taken from the configured base URL, so an endpoint string
					// cannot switch between HTTP and HTTPS.
					if (urlBackend.startsWith("https://")) {
						jsonString = invocarServicoViaGet(url,tokenJwt,sslContext,parametros);
					}else {
						jsonString = invocarServicoViaGet(url,tokenJwt,parametros);
					}
					
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return jsonString;						
	}
	
	private String invocarServicoViaGet(String urlParaRequisicaoGet, String tokenJwt,SSLContext sslContext,List<ParametroRequest> parametros) throws Exception {
		
		URL url = null;
        HttpsURLConnection connection = null;       
        try {
			url = new URL(urlParaRequisicaoGet);	
			connection = (HttpsURLConnection)url.openConnection();
			if (null != sslContext) {
				// Only this connection uses the caller's SSLContext; the JVM's default stays.
				connection.setSSLSocketFactory(sslContext.getSocketFactory());
			}
			connection.setReadTimeout(TIME_OUT);  
			connection.setRequestProperty("Content-Type",
	                   "application/json; charset=UTF-8");
			connection.setDoOutput(true);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setRequestProperty("Accept-Charset","UTF-8"); 
			if(tokenJwt!=null) {
				// The connection returned by TokenServico replaces the local one, so later headers
				// and the read use that object.
				connection = TokenServico.adicionarTokenNaConexao(connection, tokenJwt);
			}
			
			// Parameters become request headers, not query-string values. addRequestProperty keeps
			// repeated names instead of overwriting them.
			if(parametros!=null && parametros.size()>0) {
				for (ParametroRequest parametro : parametros) {
					connection.addRequestProperty(parametro.getNome(), parametro.getValor());
				}
			}
			
			
						
	        String stringResposta = null; 			
	        // getInputStream throws for error status codes such as 404 or 500, so those responses
	        // end in the catch and yield null.
	        try (InputStream input = connection.getInputStream()) {
	        		byte[] bytes = IOUtils.toByteArray(input);
	        		stringResposta = new String(bytes, StandardCharsets.UTF_8);	        		
	    			connection.disconnect();	        			    				        		        		
	        }
			
			return stringResposta;
		} catch (Exception erro) { 
			erro.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
	            connection.disconnect();
	        }								
		}		
    }
	
	/**
	 * Same steps as the HTTPS variant, without a custom SSLContext.
	 */
	private String invocarServicoViaGet(String urlParaRequisicaoGet, String tokenJwt,List<ParametroRequest> parametros) throws Exception {
		
		URL url = null;
        HttpURLConnection connection = null;       
        try {
			url = new URL(urlParaRequisicaoGet);	
			connection = (HttpURLConnection)url.openConnection();
			connection.setReadTimeout(TIME_OUT);  
			connection.setRequestProperty("Content-Type",
	                   "application/json; charset=UTF-8");
			connection.setDoOutput(true);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setRequestProperty("Accept-Charset","UTF-8"); 
			if(tokenJwt!=null) {
				connection = TokenServico.adicionarTokenNaConexao(connection, tokenJwt);
			}
			
			if(parametros!=null && parametros.size()>0) {
				for (ParametroRequest parametro : parametros) {
					connection.addRequestProperty(parametro.getNome(), parametro.getValor());
				}
			}
						
	        String stringResposta = null; 			
	        try (InputStream input = connection.getInputStream()) {
	        		byte[] bytes = IOUtils.toByteArray(input);
	        		stringResposta = new String(bytes, StandardCharsets.UTF_8);	        		
	    			connection.disconnect();	        			    				        		        		
	        }
			
			return stringResposta;
		} catch (Exception erro) { 
			erro.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
	            connection.disconnect();
	        }								
		}		
    }
	
	/**
	 * Takes no SSLContext, so HTTPS calls use the JVM's default trust settings. The invoker picks
	 * the connection type from the full URL.
	 */
	public String chamarWsViaPostOuPutNoConta(String endPoint, String tokenJwt, String json, String method) {
		String urlBackend = new ConfiguracaoFactory().lerConfigProperties().getUrlBackendConta();
		String jsonString = "";
		
		if(urlBackend != null && !urlBackend.isBlank()) {
			 if(endPoint!=null && !endPoint.isBlank()) {
				String url = urlBackend + "/contaBackend/"+endPoint;				
				//invocar serviço REST, método POST ou PUT
				try {	
					jsonString = invocarServicoViaPostOuPutHttps(url, tokenJwt, json, method);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
				
				
		return jsonString;						
	}
	
	/**
	 * The URL is parsed outside the try, so a malformed address throws to the caller; the wrapper
	 * above turns that into "". Every other failure returns null.
	 */
	public String invocarServicoViaPostOuPutHttps(String urlParaRequisicao,String tokenJwt, String json
			, String method) throws Exception {
		HttpURLConnection connection = null; 
		URL url = new URL(urlParaRequisicao);
		try {
									
	        if (urlParaRequisicao.startsWith("https://")) {
	        	connection = (HttpsURLConnection) url.openConnection();
	        }else {
	        	connection = (HttpURLConnection)url.openConnection();
	        }
			
			connection.setReadTimeout(TIME_OUT);  
			connection.setRequestProperty("Content-Type",
	                   "application/json; charset=UTF-8");
			connection.setDoOutput(true);
			// setRequestMethod throws ProtocolException for a method name it does not recognise,
			// which also ends in null.
			connection.setRequestMethod(method);
			connection.setDoInput(true);
			connection.setRequestProperty("Accept-Charset","UTF-8");
			
			if(tokenJwt!=null) {
				connection = TokenServico.adicionarTokenNaConexao(connection, tokenJwt);
			}							
	
			
			// The body must be written before getInputStream is called. A null json throws
			// NullPointerException here and yields null.
			try (OutputStream outputStream = connection.getOutputStream()) {	       
	            outputStream.write(json.getBytes(StandardCharsets.UTF_8));   
	        }
						
			String stringResposta = null; 	
	        try (InputStream input = connection.getInputStream()) {
	        		byte[] bytes = IOUtils.toByteArray(input);
	        		stringResposta = new String(bytes, StandardCharsets.UTF_8);	        		
	    			connection.disconnect();	        			    				        					       
	        }
			
			return stringResposta;
		} catch (Exception erro) { 			
			erro.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
	            connection.disconnect();
	        }
							
		}		
    }
}
