/*
 * Mutable record of a message's label, integer fields, byte arrays and double measurements. It is
 * filled through chained setters, each of which stores one field and returns this.
 */
package com.android.mltcode.paycertificationapi;

public class MessageBuilder {
	public String	label;
	public int		kind;
	/**
	 * sequence, flags and latitude have setters but no getters, so they are read through their
	 * public fields.
	 */
	public int		sequence;
	public byte[]	payload;
	public byte[]	extraData;
	public int		flags;
	public int		count;
	public double	latitude;
	public double	speed;
	public double	distance;
	/**
	 * Starts at -10000 instead of 0, so getFloor returns -10000 until setFloor is called.
	 */
	public int		floor	= -10000;

	public MessageBuilder setCount(int count) {
		this.count = count;
		return this;
	}

	public MessageBuilder setDistance(double distance) {
		this.distance = distance;
		return this;
	}

	public String getLabel() {
		return label;
	}

	public int getKind() {
		return kind;
	}

	public MessageBuilder setExtraData(byte[] extraData) {
		this.extraData = extraData;
		return this;
	}

	public int getFloor() {
		return floor;
	}

	/**
	 * Stores the array reference as given, so later changes to the caller's array show through
	 * getPayload.
	 */
	public MessageBuilder setPayload(byte[] payload) {
		this.payload = payload;
		return this;
	}

	public MessageBuilder setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public MessageBuilder setSpeed(double speed) {
		this.speed = speed;
		return this;
	}

	public byte[] getPayload() {
		return payload;
	}

	public MessageBuilder setSequence(int sequence) {
		this.sequence = sequence;
		return this;
	}

	public MessageBuilder setFlags(int flags) {
		this.flags = flags;
		return this;
	}

	public MessageBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	public double getDistance() {
		return distance;
	}

	public double getSpeed() {
		return speed;
	}

	public MessageBuilder setFloor(int floor) {
		this.floor = floor;
		return this;
	}

	public byte[] getExtraData() {
		return extraData;
	}

	public MessageBuilder setKind(int kind) {
		this.kind = kind;
		return this;
	}

	public int getCount() {
		return count;
	}

}
