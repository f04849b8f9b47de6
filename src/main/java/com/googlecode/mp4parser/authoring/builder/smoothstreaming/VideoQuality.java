/*
 * Holds one video quality's codec, size, bitrate and NAL-length fields.
 */
package com.googlecode.mp4parser.authoring.builder.smoothstreaming;

class VideoQuality {
  String fourCC;
  int width;
  int height;
  long bitrate;
  String codecPrivateData;
  int nalLength;

  VideoQuality() {
    
  }
}
