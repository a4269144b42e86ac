/*
 * Wraps an ArrayList of Channel objects. The setter keeps the list it is given rather than a copy.
 */
package com.belrano.pridenix.bean;

import java.util.ArrayList;

public class ChannelList {
	private ArrayList<Channel> channel;

	public ArrayList<Channel> getChannel() {
		return channel;
	}

	public void setChannel(ArrayList<Channel> channels) {
		this.channel = channels;
	}

}
