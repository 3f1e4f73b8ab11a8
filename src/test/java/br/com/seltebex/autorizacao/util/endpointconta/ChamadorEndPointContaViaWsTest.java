package br.com.seltebex.autorizacao.util.endpointconta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.backendconta.ServidorBackendConta;

class ChamadorEndPointContaViaWsTest {

	private static final String TOKEN = "abc.def.ghi";
	private static HttpServer servidor;
	private final ChamadorEndPointContaViaWs chamador = new ChamadorEndPointContaViaWs();

	@BeforeAll
	static void iniciarServidor() throws Exception {
		// Port 0 lets the system pick a free port, and a null SSLContext makes the server plain
		// HTTP.
		servidor = ServidorBackendConta.iniciar(0, null);
	}

	@AfterAll
	static void pararServidor() {
		servidor.stop(0);
	}

	@BeforeEach
	void apontarParaServidor() {
		// The property is reset before every test because the HTTPS test overwrites it with its
		// own server's URL.
		System.setProperty("url.backend.conta", "http://localhost:" + servidor.getAddress().getPort());
	}

	@Test
	void postGetEPutNoConta() {
		assertEquals("{\"a\":1}", chamador.chamarWsViaPostOuPutNoConta("contas/5", TOKEN, "{\"a\":1}", "POST"));
		assertEquals("{\"a\":1}", chamador.chamarWsViaGetNoConta("contas/5", TOKEN, null, List.of(new ParametroRequest("x", "1"))));
		// PUT replaces the stored body, so the next GET returns {"a":2}.
		chamador.chamarWsViaPostOuPutNoConta("contas/5", TOKEN, "{\"a\":2}", "PUT");
		assertEquals("{\"a\":2}", chamador.chamarWsViaGetNoConta("contas/5", TOKEN, null));
	}

	@Test
	void erroHttpDaNuloEEndPointEmBrancoNaoEnviaNada() {
		chamador.chamarWsViaPostOuPutNoConta("contas/6", TOKEN, "{}", "POST");
		assertNull(chamador.chamarWsViaGetNoConta("contas/6", null, null));
		// A blank or empty end point gives an empty string, not the null that an HTTP error gives.
		assertEquals("", chamador.chamarWsViaGetNoConta(" ", TOKEN, null));
		assertEquals("", chamador.chamarWsViaPostOuPutNoConta("", TOKEN, "{}", "POST"));
	}

	@Test
	void getViaHttpsComSslContextDoChamador(@TempDir Path pasta) throws Exception {
		String chaves = pasta.resolve("chaves.p12").toString();
		char[] senha = "segredo".toCharArray();
		// keytool writes a self-signed RSA key pair for localhost whose san entry lets the
		// hostname check pass; waitFor ensures the file exists before it is loaded.
		new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", chaves, "-storepass", "segredo", "-keyalg", "RSA", "-dname", "CN=localhost",
				"-ext", "san=dns:localhost").inheritIO().start().waitFor();
		KeyStore repositorio = KeyStore.getInstance(new java.io.File(chaves), senha);
		KeyManagerFactory chavesFabrica = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		chavesFabrica.init(repositorio, senha);
		TrustManagerFactory confianca = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same key store serves as the trust store, so a client using this context trusts the
		// server's self-signed certificate.
		confianca.init(repositorio);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(chavesFabrica.getKeyManagers(), confianca.getTrustManagers(), null);
		HttpServer servidorHttps = ServidorBackendConta.iniciar(0, sslContext);
		SSLSocketFactory padrao = HttpsURLConnection.getDefaultSSLSocketFactory();
		try {
			System.setProperty("url.backend.conta", "https://localhost:" + servidorHttps.getAddress().getPort());
			assertNull(chamador.chamarWsViaGetNoConta("contas/7", TOKEN, sslContext));
			// O GET usa o SSLContext só na sua conexão; o POST, que não o recebe, usa o padrão da JVM.
			assertSame(padrao, HttpsURLConnection.getDefaultSSLSocketFactory());
			// Only once the default factory trusts the key can the POST, which takes no
			// SSLContext, reach the HTTPS server.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			assertEquals("{\"b\":1}", chamador.chamarWsViaPostOuPutNoConta("contas/7", TOKEN, "{\"b\":1}", "POST"));
			// The GET reads back the body the POST stored, which shows that both requests reached
			// the same HTTPS server.
			assertEquals("{\"b\":1}", chamador.chamarWsViaGetNoConta("contas/7", TOKEN, sslContext));
		} finally {
			HttpsURLConnection.setDefaultSSLSocketFactory(padrao);
			servidorHttps.stop(0);
		}
	}
}
