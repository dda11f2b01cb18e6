// Stand-in for SVGAPlayer's SVGAVideoEntity (com.github.yyued:SVGAPlayer-Android, not served by a registry): the
// parsed animation, here only the address it was parsed from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
