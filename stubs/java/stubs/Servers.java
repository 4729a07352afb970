// Stand-in (stubs/) for the two servers the app reads: data-host.example over http (127.0.0.1:80) and
// marketdata.set.or.th over https (127.0.0.1:443), reached through the hosts file stubs/hosts and the trust store
// made at build time. Serves target/www/<host>/<path> (where a test puts its own files), else stubs/www/<host>/<path>;
// the query is ignored, a missing file is 404, and <folder>/list.php lists the folder, one name a line.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Servers {
	static final String[] ROOTS = {"target/www/", "stubs/www/"};

	/** Starts both servers; where another copy of this class (another test sandbox) serves already, does nothing. */
	public static void start() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer s : new HttpServer[] {http, https}) {
				s.createContext("/", Servers::serve);
				s.start();
			}
		} catch (BindException e) {
			// serving already
		}
	}

	static void serve(HttpExchange x) throws IOException {
		String path = x.getRequestHeaders().getFirst("Host").replaceAll(":.*", "") + x.getRequestURI().getPath();
		byte[] body = null;
		for (String root : ROOTS) {
			File f = new File(root + path);
			String[] names = f.getParentFile().list();
			if (body != null || names == null)
				continue;
			if (f.getName().equals("list.php")) {
				Arrays.sort(names);
				body = (String.join("\n", names) + "\nlist.php").getBytes(StandardCharsets.UTF_8);
			} else if (f.isFile())
				body = Files.readAllBytes(f.toPath());
		}
		x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			x.getResponseBody().write(body);
		x.close();
	}
}
