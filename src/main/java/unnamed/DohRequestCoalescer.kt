/*
 * Lets concurrent lookups for the same host share one DoH query. The first caller puts its own
 * future into inFlight and runs queryProviders, which tries the providers in list order. It then
 * completes that future with the address list or the error, and removes its entry. Callers that
 * arrive while the entry exists do not query. They block in awaitFuture until that future
 * completes, with a timeout scaled by the provider count. Nothing is cached after completion, so
 * the next call queries again.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 进行中的 DoH 请求合并器：
 * <p>同一域名若已有解析任务在执行，则等待首个请求的结果，
 * 避免对 DoH 服务器重复发起查询。</p>
 *
 * <p>等待结果的超时也会随备用服务器数量扩大，避免固定值导致误超时错误。</p>
 *
 * 设计目标：
 * - 相同域名的并发 DNS 解析请求共享同一个 DoH 结果
 * - 备胎切换策略细化（主失败切备默，备失败则返回错误）
 */
class DohRequestCoalescer {

	private val inFlight: ConcurrentHashMap<String, CompletableFuture<List<String>>> = ConcurrentHashMap()

	/**
	 * 合并式 DoH 解析：
	 * - 若同域名已有解析任务进行中，则等待其返回结果（共享前者的解析）
	 * - 否则发起解析，同时通知其他等待者共享本次结果
	 *
	 * @param host        解析目标域名
	 * @param providers   DoH 服务器列表（主 + 备胎）
	 * @param timeoutMs   单个 DoH 查询操作的超时时间
	 * @return 解析到的 IP 地址列表
	 * @throws IOException 若所有 DoH 服务器都不可用或解析失败
	 */
	@Throws(IOException::class)
	fun resolve(host: String, providers: List<DohProvider>, timeoutMs: Long, retryDelayMs: Long): List<String> {
		val promise: CompletableFuture<List<String>> = CompletableFuture<List<String>>()
		// putIfAbsent is atomic, so only one thread per host gets null back and becomes the
		// querying thread.
		val existing: CompletableFuture<List<String>>? = this.inFlight.putIfAbsent(host, promise)
		if (existing != null) {
			return awaitFuture(host, existing, timeoutMs, providers.size)
		}
		try {
			val resolved: List<String> = queryProviders(host, providers, timeoutMs, retryDelayMs)
			promise.complete(resolved)
			return resolved
		} catch (error: Exception) {
			// Completing exceptionally makes waiters' get throw ExecutionException, which
			// awaitFuture turns into an IOException carrying this same error.
			promise.completeExceptionally(error)
			throw error
		} finally {
			// The two-argument remove drops the entry only while it still maps to this promise, so
			// it never removes a different promise stored under the same host.
			inFlight.remove(host, promise)
		}
	}

	/**
	 * 依次尝试所有可用 DoH 服务器进行解析。
	 * - 备胎策略：第一个服务器失败后自动切换到下一个
	 * - 成功后重置该服务器的失败状态
	 */
	@Throws(IOException::class)
	fun queryProviders(host: String, providers: List<DohProvider>, timeoutMs: Long, retryDelayMs: Long): List<String> {
		var lastError: IOException? = null
		// 备胎切换轮询：依次尝试每个 DoH 服务器直至成功
		for (provider: DohProvider? in providers) {
			// Unavailable providers are skipped without a failure being recorded. If every
			// provider is skipped, the IOException below has a null cause.
			if (!provider!!.isAvailable()) continue
			try {
				val result: List<String> = DohQuery.query(provider, host, timeoutMs, retryDelayMs)
				// An empty list is neither success nor failure: the provider is not reset, no
				// failure is recorded, and the loop moves to the next provider.
				if (result.isNotEmpty()) {
					provider.reset()
					return result
				}
			} catch (error: IOException) {
				lastError = error
				provider.recordFailure()
			}
		}
		throw IOException("DoH all providers failed for " + host, lastError)
	}

	/**
	 * 等待已有解析任务完成。
	 * 超时时长随备用服务器数量扩大，避免 N 个服务器时固定超时导致误报。
	 */
	@Throws(IOException::class)
	fun awaitFuture(host: String, future: CompletableFuture<List<String>>, timeoutMs: Long, availableProviders: Int): List<String> {
		try {
			// For example, timeoutMs 3000 with 3 providers gives 3000*3+1000 = 10000 ms. With 0
			// providers the count is raised to 1, giving 4000 ms.
			val scaledTimeout: Long = timeoutMs * availableProviders.coerceAtLeast(1) + 1000L
			return future.get(scaledTimeout, TimeUnit.MILLISECONDS)
		} catch (interruptedException: InterruptedException) {
			Thread.currentThread().interrupt()
			throw IOException("DoH wait interrupted for " + host, interruptedException)
		} catch (timeoutException: TimeoutException) {
			throw IOException("DoH wait timeout for " + host, timeoutException)
		} catch (executionException: ExecutionException) {
			val cause: Throwable? = executionException.cause
			// The original failure from the querying thread becomes the cause. The wrapper is used
			// only when that cause is null.
			throw IOException("DoH wait failed for " + host, cause ?: executionException)
		}
	}

	companion object
}
