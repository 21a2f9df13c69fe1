package com.ObneRa.Activity;

import java.io.Serializable;

/**
 * A boarding point of the bus seat screen; BusSeatLayout keeps a list of them.
 */
public class BusBordingpointBeansclass implements Serializable {
}
