/*
 * A type with no methods that is handed to registerFoldingFeaturesUpdatedListener.
 */
package com.unity3d.player;

public interface IFoldingFeaturesUpdatedCallback {
}
