package com.telnevio.smartv3.model

/** The keys of outside services bound to the app; they are kept in SpStore under this class's name. */
class ExternalKeyManager
