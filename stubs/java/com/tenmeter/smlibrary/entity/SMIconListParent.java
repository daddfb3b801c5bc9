// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): one icon category of games.
package com.tenmeter.smlibrary.entity;

public class SMIconListParent {
}
