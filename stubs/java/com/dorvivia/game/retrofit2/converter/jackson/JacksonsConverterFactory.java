// Stand-in for the host SDK (com.dorvivia.game): Retrofit converter that parses a reply into the asked Jackson class and caches it in JacksonManager.
package com.dorvivia.game.retrofit2.converter.jackson;

import com.dorvivia.game.jackson.Jackson;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.jackson.JacksonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonsConverterFactory extends Converter.Factory {

    public static JacksonsConverterFactory create() {
        return new JacksonsConverterFactory();
    }

    private JacksonsConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !Jackson.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        final Class<? extends Jackson> jacksonClass = (Class<? extends Jackson>) type;
        return new Converter<ResponseBody, Jackson>() {
            @Override
            public Jackson convert(ResponseBody body) throws IOException {
                try {
                    Jackson jackson = JacksonParser.parser(body.string(), jacksonClass);
                    JacksonManager.manager().put(jackson);
                    return jackson;
                } catch (IllegalArgumentException e) {
                    throw new IOException(e.getMessage(), e);
                } finally {
                    body.close();
                }
            }
        };
    }
}
