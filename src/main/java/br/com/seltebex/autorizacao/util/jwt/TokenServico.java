package br.com.seltebex.autorizacao.util.jwt;

import java.net.HttpURLConnection;

public class TokenServico {

	/** Envia o token no cabeçalho Authorization e devolve a mesma conexão. */
	public static <T extends HttpURLConnection> T adicionarTokenNaConexao(T conexao, String tokenJwt) {
		conexao.setRequestProperty("Authorization", "Bearer " + tokenJwt);
		return conexao;
	}
}
