/*
 * Holds header names mapped to lists of HeaderFactory and turns them into name-to-value strings
 * only when getHeaders is first called, then caches that unmodifiable result. Values from one list
 * are joined with commas, and a header whose joined value is empty is dropped. HeadersBuilder
 * starts from a default map holding one User-Agent entry, taken from the http.agent system
 * property with unprintable characters replaced.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHttpHeaders implements LazyHeaderSource {

  /**
   * The map is wrapped unmodifiable, but the lists inside it are not; equals and hashCode use only
   * this map, never the cached result.
   */
  public final Map<String, List<HeaderFactory>> headers;

  /**
   * Volatile so that the double-checked lock in getHeaders publishes a fully built map to other
   * threads.
   */
  public volatile Map<String, String> resolvedHeaders;

  public LazyHttpHeaders(Map<String, List<HeaderFactory>> headers) {
    this.headers = Collections.unmodifiableMap(headers);
  }

  @Override
  public Map<String, String> getHeaders() {
    // Factories run once only; later calls return the cached map even if a factory would now give
    // a different value.
    if (resolvedHeaders == null) {
      synchronized (this) {
        if (resolvedHeaders == null) {
          resolvedHeaders = Collections.unmodifiableMap(generateHeaders());
        }
      }
    }
    return resolvedHeaders;
  }

  public final String generateHeaderValue(List<HeaderFactory> factories) {
    StringBuilder sb = new StringBuilder();
    int i = 0;
    // Empty or null results are skipped, and a comma follows each kept value except at the last
    // index, so values a and b give "a,b".
    for (int size = factories.size(); i < size; ++i) {
      String result = factories.get(i).getValue();
      if (!TextUtils.isEmpty(result)) {
        sb.append(result);
        if (i != factories.size() - 1) {
          sb.append(',');
        }
      }
    }

    return sb.toString();
  }

  public final Map<String, String> generateHeaders() {
    Map<String, String> result = new HashMap<>();
    for (Map.Entry<String, List<HeaderFactory>> entry : headers.entrySet()) {
      String value = generateHeaderValue(entry.getValue());
      // Because empty values are omitted, a header whose factories all return empty never appears
      // in the result.
      if (!TextUtils.isEmpty(value)) {
        result.put(entry.getKey(), value);
      }
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof LazyHttpHeaders) {
      LazyHttpHeaders other = (LazyHttpHeaders) o;
      return headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return headers.hashCode();
  }

  @Override
  public String toString() {
    return "LazyHeaders{" + "headers=" + headers + '}';
  }

  public static final class StringHeaderFactory implements HeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return value;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof StringHeaderFactory) {
        StringHeaderFactory other = (StringHeaderFactory) o;
        return value.equals(other.value);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return value.hashCode();
    }

    @Override
    public String toString() {
      return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
    }
  }

  public static final class HeadersBuilder {

    /**
     * Declared above the static block so it is initialized before that block reads it; moving it
     * below would leave it null there.
     */
    public static final String DEFAULT_USER_AGENT = getSanitizedUserAgent();

    public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;

    public boolean copyOnWrite = true;

    public Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;

    public boolean reusable = true;

    static {
      Map<String, List<HeaderFactory>> result = new HashMap<>(2);
      if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
        result.put("User-Agent",
            Collections.<HeaderFactory>singletonList(
                new StringHeaderFactory(DEFAULT_USER_AGENT)));
      }
      DEFAULT_HEADERS = Collections.unmodifiableMap(result);
    }

    // Replaces control and non-ASCII characters with '?'.
    public static String getSanitizedUserAgent() {
      String defaultUserAgent = System.getProperty("http.agent");
      if (!TextUtils.isEmpty(defaultUserAgent)) {
        int length = defaultUserAgent.length();
        StringBuilder sb = new StringBuilder(defaultUserAgent.length());
        for (int i = 0; i < length; i++) {
          char charAt = defaultUserAgent.charAt(i);
          // Keeps tab and the characters 0x20 through 0x7E, so a newline or an accented letter
          // becomes '?'. A null or empty property is returned unchanged.
          if ((charAt > '\u001f' || charAt == '\t') && charAt < '\u007f') {
            sb.append(charAt);
          } else {
            sb.append('?');
          }
        }
        defaultUserAgent = sb.toString();
      }
      return defaultUserAgent;
    }

    public HeadersBuilder() {}

    public LazyHttpHeaders build() {
      copyOnWrite = true;
      // The returned instance wraps the current headers map, which starts out as DEFAULT_HEADERS.
      return new LazyHttpHeaders(headers);
    }
  }
}
