/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.elrozo.virtual.client.event;

public class ClosePreviewEvent {
}
