/*
 * Runs the account client against the backend URL read from configuration: a POST and a PUT of a
 * JSON body to contas/1, then two GETs of the same path, one with a token and one without.
 */
package exemplo;

import br.com.seltebex.autorizacao.util.endpointconta.ChamadorEndPointContaViaWs;
import br.com.seltebex.autorizacao.util.endpointconta.ParametroRequest;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;

import java.util.List;

import javax.net.ssl.SSLContext;

public class ExemploConta {

	public static void main(String[] args) throws Exception {
		String urlBackend = new ConfiguracaoFactory().lerConfigProperties().getUrlBackendConta();
		// An SSLContext is passed only when the URL is https; for http the GET receives null.
		SSLContext sslContext = urlBackend.startsWith("https://") ? SSLContext.getDefault() : null;
		String token = "token-de-exemplo";
		ChamadorEndPointContaViaWs chamador = new ChamadorEndPointContaViaWs();

		System.out.println("POST: " + chamador.chamarWsViaPostOuPutNoConta("contas/1", token, "{\"id\":1,\"nome\":\"Ana\"}", "POST"));
		System.out.println("PUT: " + chamador.chamarWsViaPostOuPutNoConta("contas/1", token, "{\"id\":1,\"nome\":\"Ana Maria\"}", "PUT"));
		// The GET also takes a list of ParametroRequest name/value pairs; the second GET below
		// uses the overload that takes none.
		System.out.println("GET: " + chamador.chamarWsViaGetNoConta("contas/1", token, sslContext, List.of(new ParametroRequest("idioma", "pt-BR"))));
		System.out.println("GET sem token: " + chamador.chamarWsViaGetNoConta("contas/1", null, sslContext));
	}
}
