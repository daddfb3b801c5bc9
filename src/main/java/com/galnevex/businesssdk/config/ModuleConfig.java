package com.galnevex.businesssdk.config;

/** The settings a module is started with; no module reads one yet. */
public class ModuleConfig {
}
