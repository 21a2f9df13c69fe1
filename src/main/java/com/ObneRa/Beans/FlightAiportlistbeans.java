/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.ObneRa.Beans;

import java.io.Serializable;

public class FlightAiportlistbeans  implements Serializable {
}
