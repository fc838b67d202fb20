// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it serves no ads.
// The fragments only declare a field of this type.
package com.facebook.ads;

public class AdView {
}
