// Stand-in for the Embrace SDK (not served): marks the config objects that Embrace's build plugin fills in.
package io.embrace.android.embracesdk.internal.config.instrumented

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class EmbraceInstrumented
