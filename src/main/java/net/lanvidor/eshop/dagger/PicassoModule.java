/*
 * Provides one app-wide Picasso image loader, obtained from Picasso.with with the Application as
 * context.
 */
package net.lanvidor.eshop.dagger;

import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Singleton;

import net.lanvidor.eshop.Application;

@dagger.Module
public class PicassoModule {

    @Provides
    @Singleton
    Picasso picasso(Application application) {
        return Picasso.with(application);
    }
}
