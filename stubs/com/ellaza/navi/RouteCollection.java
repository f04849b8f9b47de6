// Stand-in for the Mapbar route planner's result (closed SDK): the routes found, best first.
package com.ellaza.navi;

public class RouteCollection {
    public RouteBase[] routes;
}
