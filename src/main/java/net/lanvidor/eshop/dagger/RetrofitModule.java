package net.lanvidor.eshop.dagger;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

import dagger.Provides;

import javax.inject.Singleton;

import net.lanvidor.eshop.retrofit.EshopRestApi;
import net.lanvidor.eshop.util.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class RetrofitModule {

    @Provides
    @Singleton
    OkHttpClient providesOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    ObjectMapper providesObjectMapper() {
        final ObjectMapper objectMapper = new ObjectMapper();
        // As in JsonUtils: JSON properties with no matching field are ignored.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        // The system property eshop.api.url, when set, replaces Constants.API_BASE_URL, for
        // example to point the app at a local stand-in of the API.
        final String apiUrl = System.getProperty("eshop.api.url");
        return new Retrofit.Builder()
                .baseUrl(Strings.isNullOrEmpty(apiUrl) ? Constants.API_BASE_URL : apiUrl)
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();
    }

    @Provides
    @Singleton
    EshopRestApi providesEshopRestApi(Retrofit retrofit) {
        return retrofit.create(EshopRestApi.class);
    }
}
