/*
 * Serializable type with no fields, so nothing is read into it.
 */
package com.app.bestmart.RequestModels.CheckDet;

import java.io.Serializable;

public class TimeInter implements Serializable {
}
