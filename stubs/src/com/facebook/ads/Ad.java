// Stand-in for the Facebook Audience Network SDK (not available here): the ad type the listeners receive.
package com.facebook.ads;

public interface Ad {
}
