package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the government web portal, which can't be had here. An HTTP (port 80) and HTTPS
 * (port 443) server on 127.0.0.1 that serves, from portal-data.txt beside it, the pages the app
 * reads: the officer tables of division, district and upazila sites over HTTPS, and a district's
 * upazila selector for a POST with lang=bn or en over HTTP (a page without one where the data lists
 * no upazilas). Any other host or path gets 404.
 * prepare.sh points the hosts at this machine and makes the certificate that pom.xml trusts.
 */
public final class PortalStandIn {
  private static final String DIVISION_PATH = "/site/view/divcom_officers/Officers";
  private static final String DISTRICT_PATH = "/site/view/dc_officers";
  private static final String UPAZILA_PATH = "/site/view/e-directory_upazilla/Officers";

  /** Rows of portal-data.txt by host: the fields after the host. */
  private static final Map<String, List<String[]>> sites = new LinkedHashMap<>();
  private static boolean started;

  private PortalStandIn() {
  }

  /** Starts both servers once per JVM; the data file is -Dportal.data. */
  public static synchronized void start() throws Exception {
    if (started) {
      return;
    }
    for (String line : Files.readAllLines(Paths.get(System.getProperty("portal.data")))) {
      if (line.startsWith("#") || line.trim().isEmpty()) {
        continue;
      }
      String[] fields = line.split("\t", -1);
      String[] rest = new String[fields.length - 1];
      System.arraycopy(fields, 1, rest, 0, rest.length);
      sites.computeIfAbsent(fields[0], host -> new ArrayList<>()).add(rest);
    }
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    http.createContext("/", exchange -> answer(exchange, upazilaSelector(exchange)));
    http.start();

    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
    https.createContext("/", exchange -> answer(exchange, officerTable(exchange)));
    https.start();
    started = true;
  }

  /** The certificate made by prepare.sh, the same keystore the JVM trusts. */
  private static SSLContext sslContext() throws Exception {
    char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, password);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(keys.getKeyManagers(), null, null);
    return context;
  }

  private static String host(HttpExchange exchange) {
    return exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "").toLowerCase();
  }

  private static List<String[]> rows(String host, String kind) {
    List<String[]> rows = new ArrayList<>();
    for (String[] row : sites.getOrDefault(host, new ArrayList<>())) {
      if (row[0].equals(kind)) {
        rows.add(row);
      }
    }
    return rows;
  }

  /** A site's officer table, with the columns that site kind has; null when there is none. */
  private static String officerTable(HttpExchange exchange) {
    String host = host(exchange);
    String path = exchange.getRequestURI().getPath();
    boolean division = host.endsWith("div.gov.bd");
    boolean district = !division && host.startsWith("www.");
    String expected = division ? DIVISION_PATH : district ? DISTRICT_PATH : UPAZILA_PATH;
    List<String[]> officers = rows(host, "officer");
    if (!"GET".equals(exchange.getRequestMethod()) || !expected.equals(path) || officers.isEmpty()) {
      return null;
    }
    StringBuilder page = new StringBuilder("<table><tr><th>#</th><th>Name</th><th>Designation</th>");
    page.append(district ? "<th>Office</th>" : "").append("<th>Phone</th>");
    page.append(division || district ? "<th>Email</th>" : "").append("</tr>");
    int serial = 1;
    for (String[] officer : officers) {
      page.append("<tr><td>").append(serial++).append("</td><td>").append(officer[1])
          .append("</td><td>").append(officer[2]).append("</td>");
      page.append(district ? "<td>Deputy Commissioner's Office</td>" : "");
      page.append("<td>").append(officer[3]).append("</td>");
      page.append(division || district ? "<td>" + officer[4] + "</td>" : "").append("</tr>");
    }
    return page.append("</table>").toString();
  }

  /** A district site's upazila selector in the posted language; null for a host not served. */
  private static String upazilaSelector(HttpExchange exchange) throws IOException {
    String host = host(exchange);
    List<String[]> upazilas = rows(host, "upazila");
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    String lang = null;
    for (String pair : body.split("&")) {
      if (pair.startsWith("lang=")) {
        lang = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
      }
    }
    if (!"POST".equals(exchange.getRequestMethod()) || !sites.containsKey(host)
        || !("bn".equals(lang) || "en".equals(lang))) {
      return null;
    }
    if (upazilas.isEmpty()) {
      return "<p>" + host + "</p>"; // a site page with no upazila selector
    }
    boolean bangla = "bn".equals(lang);
    String district = host.substring("www.".length());
    StringBuilder page = new StringBuilder("<select title=\"")
        .append(bangla ? "উপজেলা নির্বাচন করতে এখানে ক্লিক করুন" : "Click here to select sub-district")
        .append("\"><option value=\"\">").append(bangla ? "উপজেলা" : "Sub-district").append("</option>");
    for (String[] upazila : upazilas) {
      page.append("<option value=\"http://").append(upazila[1]).append('.').append(district)
          .append("\">").append(bangla ? upazila[2] : upazila[3]).append("</option>");
    }
    return page.append("</select>").toString();
  }

  private static void answer(HttpExchange exchange, String content) throws IOException {
    byte[] bytes = content == null ? "Not found".getBytes(StandardCharsets.UTF_8)
        : ("<html><body>" + content + "</body></html>").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
    exchange.sendResponseHeaders(content == null ? 404 : 200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
