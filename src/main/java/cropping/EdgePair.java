/*
 * Holds two crop-window edges as a mutable pair with public fields.
 */
package cropping;

import cn.talbenia.cytevia.lib.base.cropper.cropwindow.edge.Edge;

public class EdgePair {

  public Edge first;
  public Edge second;

  public EdgePair(Edge first, Edge second) {
    this.first = first;
    this.second = second;
  }
}
