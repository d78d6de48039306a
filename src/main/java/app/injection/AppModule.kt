/*
 * Holds the application context that AppComponent hands to every helper it builds.
 */
package app.injection

import android.content.Context

class AppModule(val appContext: Context)
