/*
 * Stand-in for the account ("conta") backend, a server that can't be had here. It serves the paths
 * under /contaBackend/ on localhost: a request without "Authorization: Bearer ..." gets 401; POST
 * and PUT keep the body under the path and answer it back; GET answers what is kept, or 404.
 */
package stubs.backendconta;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public class ServidorBackendConta {

	/** Inicia na porta dada (0: qualquer porta livre); com sslContext não nulo, serve HTTPS. */
	public static HttpServer iniciar(int porta, SSLContext sslContext) throws IOException {
		InetSocketAddress endereco = new InetSocketAddress("localhost", porta);
		HttpServer servidor;
		if (sslContext != null) {
			HttpsServer servidorHttps = HttpsServer.create(endereco, 0);
			servidorHttps.setHttpsConfigurator(new HttpsConfigurator(sslContext));
			servidor = servidorHttps;
		} else {
			servidor = HttpServer.create(endereco, 0);
		}
		Map<String, byte[]> guardados = new ConcurrentHashMap<>();
		servidor.createContext("/contaBackend/", troca -> {
			String caminho = troca.getRequestURI().getPath();
			String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
			String metodo = troca.getRequestMethod();
			byte[] resposta = null;
			int status = 200;
			if (autorizacao == null || !autorizacao.startsWith("Bearer ")) {
				status = 401;
			} else if (metodo.equals("POST") || metodo.equals("PUT")) {
				resposta = troca.getRequestBody().readAllBytes();
				guardados.put(caminho, resposta);
			} else {
				resposta = guardados.get(caminho);
				if (resposta == null) {
					status = 404;
				}
			}
			troca.sendResponseHeaders(status, resposta == null ? -1 : resposta.length);
			if (resposta != null) {
				try (OutputStream saida = troca.getResponseBody()) {
					saida.write(resposta);
				}
			}
			troca.close();
		});
		servidor.start();
		return servidor;
	}

	public static void main(String[] args) throws IOException {
		HttpServer servidor = iniciar(Integer.parseInt(args[0]), null);
		System.out.println("Backend conta (stand-in) em http://localhost:" + servidor.getAddress().getPort());
	}
}
