/*
 * Holds one name and one value that callers pass in the list given to chamarWsViaGetNoConta.
 */
package br.com.seltebex.autorizacao.util.endpointconta;

public class ParametroRequest {

	private final String nome;
	private final String valor;

	public ParametroRequest(String nome, String valor) {
		this.nome = nome;
		this.valor = valor;
	}

	public String getNome() {
		return nome;
	}

	public String getValor() {
		return valor;
	}
}
