package app.filter2

import java.util.ArrayList

/** The source filter's tags: the same text tags as the time filter's. */
class FromTagAdapter(list: ArrayList<String>) : TextTagAdapter(list)
