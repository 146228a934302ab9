package com.dravirix.moa.core.data

enum class NativeSystem(val osName: String) {
    ANDROID("Android"),
    IOS("iOS"),
}

/** The system the SDK runs on. */
data class Platform(val osType: NativeSystem)

@get:JvmName("platformValue")
val platform: Platform = Platform(NativeSystem.ANDROID)

fun getPlatform(): Platform = platform
