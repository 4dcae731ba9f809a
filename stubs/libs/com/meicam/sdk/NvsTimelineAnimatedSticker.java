// Stand-in for the Meishe video SDK's animated sticker on a timeline (com.meicam.sdk). The app only holds one and
// hands it to NvsTimeline.removeAnimatedSticker; no caller adds one.
package com.meicam.sdk;

public class NvsTimelineAnimatedSticker {
}
