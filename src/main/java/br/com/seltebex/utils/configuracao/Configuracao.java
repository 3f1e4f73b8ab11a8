/*
 * Holds the account backend base URL, which is null when no source sets it.
 */
package br.com.seltebex.utils.configuracao;

public class Configuracao {

	private final String urlBackendConta;

	public Configuracao(String urlBackendConta) {
		this.urlBackendConta = urlBackendConta;
	}

	public String getUrlBackendConta() {
		return urlBackendConta;
	}
}
