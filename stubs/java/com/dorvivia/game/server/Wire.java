// Stands in for the channel server's HTTP plumbing: form, query and multipart parsing and a small JSON writer.
package com.dorvivia.game.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Wire {
    private Wire() {
    }

    /** Parses "a=1&b=2" (query string or url-encoded form body). */
    static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /**
     * Parses a multipart/form-data body. Text parts become name -> value; a file part becomes
     * name -> file name and name + ".bytes" -> its bytes, one ISO-8859-1 char each.
     */
    static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> map = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return map;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            String name = sep < 0 ? null : attr(part.substring(0, sep), "name");
            if (name == null) {
                continue;
            }
            String value = part.substring(sep + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            String file = attr(part.substring(0, sep), "filename");
            if (file != null) {
                map.put(name, file);
                map.put(name + ".bytes", value);
            } else {
                map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Writes Map / List / String / Number / Boolean / null as JSON. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                write(sb, String.valueOf(e.getKey()));
                write(sb.append(':'), e.getValue());
                sb.append(',');
            }
            close(sb, '}');
        } else if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o) {
                write(sb, e);
                sb.append(',');
            }
            close(sb, ']');
        } else if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else {
                    sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
            }
            sb.append('"');
        }
    }

    private static void close(StringBuilder sb, char end) {
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.setLength(sb.length() - 1);
        }
        sb.append(end);
    }
}
