package com.android.mltcode.paycertificationapi;

import org.gagravarr.ogg.audio.OggAudioSetupHeader;

/**
 * The setup header packet of an Ogg stream.
 */
public interface SetupHeader extends OggAudioSetupHeader {
}
