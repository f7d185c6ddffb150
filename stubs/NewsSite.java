// Stand-in for the outside news web site that the app's news sync service
// (data/remote/ItalyadaNewsSyncService) reads. It is not that site: it serves, on a localhost
// port, the four pages the service fetches, in the markup its parsers read, built from the
// articles kept in a plain data file (stubs/news-articles.txt by default):
//   /son-haberler   listing page (parseSonHaberlerHtml)
//   /rss            RSS feed (parseRssXml)
//   /               home page with plain /haber/ links (parseHtmlArticleLinks)
//   /haber/<slug>   article page: meta description and paragraphs (parseArticleDetailHtml)
// The data file is read again on every request, so an article added to it shows up at once.
// Run: java stubs/NewsSite.java PORT [DATAFILE]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds only to the loopback address and sends every path to one handler, which re-reads the data
 * file and builds the page for that path from the articles as strings; a block without a title or
 * slug is dropped, lines without a colon or starting with "#" are skipped, an unknown path or slug
 * gets a 404 page, and when two articles share a slug the later one is served.
 */
public class NewsSite {

    record Article(String title, String category, String date, String slug, String summary, List<String> paragraphs) {}

    private static Path dataFile;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        dataFile = Path.of(args.length > 1 ? args[1] : "stubs/news-articles.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", NewsSite::handle);
        server.start();
        System.out.println("News site stand-in on http://127.0.0.1:" + port + " serving " + dataFile);
    }

    /** Articles in file order: blocks of "key: value" lines separated by blank lines. */
    static List<Article> readArticles() throws IOException {
        List<Article> articles = new ArrayList<>();
        String title = null, category = "", date = "", slug = null, summary = "";
        List<String> paragraphs = new ArrayList<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(dataFile, StandardCharsets.UTF_8));
        lines.add("");
        for (String line : lines) {
            if (line.isBlank()) {
                if (title != null && slug != null) {
                    articles.add(new Article(title, category, date, slug, summary, paragraphs));
                }
                title = null; category = ""; date = ""; slug = null; summary = "";
                paragraphs = new ArrayList<>();
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0 || line.startsWith("#")) continue;
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            switch (key) {
                case "title" -> title = value;
                case "category" -> category = value;
                case "date" -> date = value;
                case "slug" -> slug = value;
                case "summary" -> summary = value;
                case "paragraph" -> paragraphs.add(value);
                default -> { }
            }
        }
        return articles;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<Article> articles = readArticles();
        String body = null;
        String type = "text/html; charset=utf-8";
        if (path.equals("/son-haberler")) {
            body = listingPage(articles);
        } else if (path.equals("/rss")) {
            body = rssFeed(articles);
            type = "application/rss+xml; charset=utf-8";
        } else if (path.equals("/")) {
            body = homePage(articles);
        } else if (path.startsWith("/haber/")) {
            String slug = path.substring("/haber/".length());
            for (Article a : articles) {
                if (a.slug().equals(slug)) body = articlePage(a);
            }
        }
        byte[] bytes = (body == null ? "<html><body><h1>404</h1></body></html>" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String listingPage(List<Article> articles) {
        StringBuilder sb = new StringBuilder("<html><body><ul class=\"timeline\">\n");
        for (Article a : articles) {
            sb.append("<li><time datetime=\"").append(a.date()).append("T09:00:00+03:00\">")
              .append(displayDate(a.date())).append("</time><div><p class=\"t-kicker\"><a href=\"/kategori\">")
              .append(esc(a.category())).append("</a></p><h2 class=\"t-title\"><a href=\"/haber/")
              .append(a.slug()).append("\">").append(esc(a.title())).append("</a></h2></div></li>\n");
        }
        return sb.append("</ul></body></html>").toString();
    }

    static String rssFeed(List<Article> articles) {
        DateTimeFormatter rfc = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>\n");
        for (Article a : articles) {
            sb.append("<item><title><![CDATA[").append(a.title()).append("]]></title><link>/haber/")
              .append(a.slug()).append("</link><description><![CDATA[").append(a.summary())
              .append("]]></description><category><![CDATA[").append(a.category()).append("]]></category><pubDate>")
              .append(LocalDate.parse(a.date()).format(rfc)).append(" 09:00:00 +0300</pubDate></item>\n");
        }
        return sb.append("</channel></rss>").toString();
    }

    static String homePage(List<Article> articles) {
        StringBuilder sb = new StringBuilder("<html><body><nav><a href=\"/son-haberler\">Son Haberler</a></nav>\n");
        for (Article a : articles) {
            sb.append("<a href=\"/haber/").append(a.slug()).append("\">").append(esc(a.title())).append("</a>\n");
        }
        return sb.append("</body></html>").toString();
    }

    static String articlePage(Article a) {
        StringBuilder sb = new StringBuilder("<html><head><meta name=\"description\" content=\"")
            .append(esc(a.summary()).replace("'", "&#039;")).append("\"><title>").append(esc(a.title()))
            .append("</title></head><body><h1>").append(esc(a.title())).append("</h1>\n");
        for (String p : a.paragraphs()) {
            sb.append("<p>").append(esc(p)).append("</p>\n");
        }
        return sb.append("</body></html>").toString();
    }

    static String displayDate(String iso) {
        return LocalDate.parse(iso).format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.forLanguageTag("tr")));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
