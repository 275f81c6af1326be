/*
 * Creates Retrofit converters that serialize request bodies and parse response bodies with either
 * Gson or Moshi. Both converter methods switch on kind and cast delegate to the matching library,
 * so a mismatched pair fails with a ClassCastException when a converter is first requested. The
 * Moshi path narrows the annotations to JSON qualifiers through retainAnnotations before asking
 * Moshi for an adapter.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;
import retrofit2.Retrofit;

// Kind 0 converts with Gson, any other kind with Moshi.
public final class RetrofitConverterFactory extends Converter.Factory {

    public final int kind;
    public final Object delegate;

    public RetrofitConverterFactory(final int kind, final Object delegate) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Converter requestBodyConverter(
            final Type type,
            final Annotation[] parameterAnnotations,
            final Annotation[] methodAnnotations,
            final Retrofit retrofit) {
        switch (kind) {
            case 0: {
                final TypeToken<?> typeToken = TypeToken.get(type);
                final Gson gson = (Gson) delegate;
                // The adapter is looked up when the converter is built and captured by it, so each
                // conversion reuses it.
                final TypeAdapter<?> adapter = gson.getAdapter(typeToken);
                return new JsonRequestBodyConverter(gson, adapter);
            }
            default: {
                // Only qualifier annotations affect Moshi's adapter choice; a parameter marked
                // @Body plus a qualifier keeps just the qualifier.
                final Set<? extends Annotation> annotations = retainAnnotations(parameterAnnotations);
                final Moshi moshi = (Moshi) delegate;
                final JsonAdapter<?> jsonAdapter = moshi.adapter(type, annotations, null);
                return new Ic.a_2(jsonAdapter);
            }
        }
    }

    @Override
    public final Converter responseBodyConverter(
            final Type type,
            final Annotation[] annotations,
            final Retrofit retrofit) {
        switch (kind) {
            case 0: {
                final TypeToken<?> typeToken = TypeToken.get(type);
                final Gson gson = (Gson) delegate;
                final TypeAdapter<?> adapter = gson.getAdapter(typeToken);
                return new y4.c_2(gson, 4, adapter);
            }
            default: {
                final Set<? extends Annotation> qualifiers = retainAnnotations(annotations);
                final Moshi moshi = (Moshi) delegate;
                final JsonAdapter<?> adapter = moshi.adapter(type, qualifiers, null);
                return new Ic.b_2(adapter);
            }
        }
    }

    public static Set<? extends Annotation> retainAnnotations(final Annotation[] annotations) {
        Set<Annotation> retainedAnnotations = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (retainedAnnotations == null) {
                    retainedAnnotations = new LinkedHashSet<>();
                }

                retainedAnnotations.add(annotation);
            }
        }

        return retainedAnnotations != null
                ? Collections.unmodifiableSet(retainedAnnotations)
                : Collections.emptySet();
    }
}
