/*
 * Builds a new Configuracao on each call, so a later change to the system property is seen by the
 * next call.
 */
package br.com.seltebex.utils.configuracao;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ConfiguracaoFactory {

	private static final String URL_BACKEND_CONTA = "url.backend.conta";

	/** Lê config.properties do classpath; uma propriedade de sistema de mesmo nome prevalece. */
	public Configuracao lerConfigProperties() {
		Properties propriedades = new Properties();
		try (InputStream entrada = getClass().getClassLoader().getResourceAsStream("config.properties")) {
			// A missing resource is not an error: the properties stay empty, and only the system
			// property can supply the URL.
			if (entrada != null) {
				propriedades.load(entrada);
			}
		} catch (IOException e) {
			// A read error is rethrown unchecked, so callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
		return new Configuracao(System.getProperty(URL_BACKEND_CONTA, propriedades.getProperty(URL_BACKEND_CONTA)));
	}
}
