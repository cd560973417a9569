/*
 * Decides whether the installed app may keep running. It fetches the installed version, then the
 * versions config, and compares their version codes. The first failure along the way is returned
 * unchanged.
 */
package app.home

import app.auth.usecase.GetAppVersionsConfigUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.error.GeneralFailure
import com.quadevik.domain.error.IFailure

class CheckAppVersionUseCase(
        private val getAppVersionUseCase: GetAppVersionUseCase,
        private val getAppVersionsConfigUseCase: GetAppVersionsConfigUseCase
) : UseCase<Unit, Unit>() {

    /**
     * The installed version is fetched first. If that fails, its failure is returned and the
     * config is never requested.
     */
    override suspend fun run(params: Unit): Result2<IFailure, Unit> = when (val versionResult = getAppVersionUseCase.run(Unit)) {
        is Result2.Failure -> versionResult
        is Result2.Success  -> checkVersion(versionResult.value)
    }

    /**
     * Example with buildResult: an installed code of 41 against a minimum of 42 gives a
     * DeprecatedAppVersion failure that carries the minimum, while a code of 42 or above succeeds.
     */
    private suspend fun checkVersion(appVersion: AppVersion): Result2<IFailure, Unit> = when (val configResult = getAppVersionsConfigUseCase.run(Unit)) {
        is Result2.Failure -> configResult
        is Result2.Success  -> buildResult(appVersion, configResult.value)
    }

    // Fails when the installed version is older than the configured minimum version.
    private fun buildResult(appVersion: AppVersion, appVersionsConfig: AppVersionsConfig): Result2<IFailure, Unit> = if (appVersion.versionCode >= appVersionsConfig.minAppVersion.versionCode) Result2.Success(Unit)
    else Result2.Failure(GeneralFailure.DeprecatedAppVersion(appVersionsConfig.minAppVersion))

}
