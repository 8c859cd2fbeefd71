// Stand-in for the IronSource SDK's error (see IronSource.java); the app only receives it.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
