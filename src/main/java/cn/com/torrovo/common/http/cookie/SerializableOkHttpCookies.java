/*
 * Lets an OkHttp Cookie go through Java serialization. writeObject writes the cookie's fields one
 * by one, and readObject rebuilds a new Cookie from them into clientCookies. Because both fields
 * are transient, only this custom field stream is stored.
 */
package cn.com.torrovo.common.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies  implements Serializable {
    private transient final Cookie cookies;

    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies(){
        // After deserialization, cookies is null, since a transient field is not restored, so the
        // rebuilt clientCookies is returned. A freshly constructed object returns the
        // constructor's cookie.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        // The write order must match the read order in readObject field for field.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        /**
         * 构建者写法
         */
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder=builder.value(value);
        builder=builder.expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain so it stays bound to that exact host.
        // domain() would also match subdomains.
        builder= hostOnly?builder.hostOnlyDomain(domain):builder.domain(domain);
        builder = builder.path(path);
        builder= secure?builder.secure():builder;
        builder= httpOnly?builder.httpOnly():builder;
        clientCookies=builder.build();
    }
}
