package app.core

/** One entry of the grid's genre column: the category id (null = all), its label and how many titles it has. */
data class FilterOption2(@JvmField val id: String?, @JvmField val name: String, @JvmField val count: Int)
