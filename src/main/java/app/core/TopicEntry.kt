package app.core

/** A game row of HoyEo's list (KeyNavigator) with the agenda game it shows, as HoyEo.avisosTodos reads it. */
class TopicEntry(@JvmField val source: Topic)
