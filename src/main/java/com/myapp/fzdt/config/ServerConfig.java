package com.myapp.fzdt.config;

/**
 * Where the app's pages are served from. The system property server.base.url overrides the
 * default, the stub server of stubs/server on this machine.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return System.getProperty("server.base.url", "http://127.0.0.1:8090/");
    }
}
