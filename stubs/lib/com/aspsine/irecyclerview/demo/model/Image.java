// Stand-in for the IRecyclerView demo (not served by the registry): image item model; callers read no fields.
package com.aspsine.irecyclerview.demo.model;

public class Image {
}
