package com.android.mltcode.paycertificationapi;

import java.io.IOException;

/**
 * Visits what a PacketBuilder holds: its writer first, then each item.
 */
public interface PacketVisitor {
    void visit(DataWriter writer) throws IOException;

    void visit(PacketItem item) throws IOException;
}
