/*
 * Wraps the four arguments in a CategoryLoadTask and returns ScopeRunner.runScoped's result.
 */
package app.core

/**
 * 运行分类加载任务并返回其结果。
 */
suspend fun requestCategories(categoryName: String, channelUrl: String, isEpisode: Boolean, categorySet: Set<*>): Any? {
    return ScopeRunner.runScoped(CategoryLoadTask(categoryName, channelUrl, isEpisode, categorySet, null))
}
