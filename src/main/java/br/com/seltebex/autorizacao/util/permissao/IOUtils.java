/*
 * Reads a stream to its end into a byte array and leaves the stream open.
 */
package br.com.seltebex.autorizacao.util.permissao;

import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

	public static byte[] toByteArray(InputStream entrada) throws IOException {
		return entrada.readAllBytes();
	}
}
