/*
 * Resets the engine to its targetFps and then picks its rendering work from
 * engine.currentEffectType.ordinal. One ordinal connects the shape renderer to a flow built from
 * the shape assets and the keyguard state through shouldDrawShape. Another connects the weather
 * renderer to the non-null weather render model combined with the device-stress flow. Each flow is
 * collected by a collector bound to the engine, with this lambda as the continuation. Two more
 * ordinals draw a static bitmap from the captured assets model, surface size and rtl flag. create
 * copies every captured value into a fresh instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.apps.magicportrait.service

import android.util.Size
import com.google.android.apps.magicportrait.service.shape.EngineShapeViewModel
import com.google.android.apps.magicportrait.service.shape.`EngineShapeViewModel$shapeEffectState$$inlined$flatMapLatest$1`
import com.google.android.apps.magicportrait.service.shape.`EngineShapeViewModel$shapeEffectState$1`
import com.google.android.apps.magicportrait.service.shape.ShapeRenderer
import com.google.android.apps.magicportrait.service.weather.EngineWeatherViewModel
import com.google.android.apps.magicportrait.service.weather.`EngineWeatherViewModel$renderWeatherEffect$$inlined$flatMapLatest$1`
import com.google.android.apps.magicportrait.service.weather.`EngineWeatherViewModel$renderWeatherEffect$4`
import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.view.WeatherRenderer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class `MagicPortraitEngine$startWallpaper$1$1$callback$1$1`
    constructor(
        val engine: MagicPortraitEngine,
        val previousEffect: WallpaperEffectType,
        val newEffect: WallpaperEffectType,
        val newCinematicEnabled: Boolean,
        val newAssetsModel: ShapeWeatherAssetsModel,
        val surfaceSize: Size,
        val rtl: Boolean,
        completion: Continuation<Any?>?,
    ) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // 0 means a first run. 1 and 2 are the resume points after the weather and shape collects. Any
    // other value throws.
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return `MagicPortraitEngine$startWallpaper$1$1$callback$1$1`(engine, previousEffect, newEffect, newCinematicEnabled, newAssetsModel, surfaceSize, rtl, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as `MagicPortraitEngine$startWallpaper$1$1$callback$1$1`).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> result.getOrThrow()
            // Both resume labels behave the same: once a suspended collect completes, the
            // coroutine ends with Unit and nothing after it runs again.
            1, 2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The frame rate is reset before the branch, so it is applied even for ordinal 4, which
        // then throws.
        engine.setFps(engine.targetFps)
        when (engine.currentEffectType.ordinal) {
            0 -> {
                // The label is set before any work in this branch, so a resume of the collect
                // below lands on the label 2 exit.
                label = 2
                val shapeRenderer: ShapeRenderer = engine.shapeRenderer
                // The update loop is restarted only when a shape animation is already running.
                // Otherwise, frames come only from what the collector does with the flow.
                if (shapeRenderer.isAnyAnimationRunning()) {
                    engine.startUpdateLoop()
                }
                // The flag is a mutable Ref cell that starts as true. The collector receives the
                // cell itself, so it holds shared state rather than a fixed Boolean.
                val booleanRef = Ref.BooleanRef()
                booleanRef.element = true
                val shapeViewModel: EngineShapeViewModel = engine.shapeViewModel
                // Each distinctUntilChanged drops repeated values. The first one keeps
                // transformLatest from restarting its inner flow when shouldDrawShape yields the
                // same Boolean twice. The second one filters repeats in the final output.
                val shapeEffectState: Flow<Any?> = combine(
                    shapeViewModel.shapeAssetsModel,
                    shapeViewModel.keyguardState,
                    `EngineShapeViewModel$shapeEffectState$1`(
                        3,
                        shapeViewModel,
                        EngineShapeViewModel::class.java,
                        "shouldDrawShape",
                        "shouldDrawShape(Lcom/google/android/apps/magicportrait/shared/model/ShapeWeatherAssetsModel;Lcom/google/android/apps/magicportrait/shared/model/KeyguardState;)Z",
                        4,
                    ) as suspend (Any?, Any?) -> Boolean,
                ).distinctUntilChanged()
                    .transformLatest(
                        `EngineShapeViewModel$shapeEffectState$$inlined$flatMapLatest$1`(shapeViewModel, null)
                            as suspend FlowCollector<Any?>.(Boolean) -> Unit,
                    )
                    .distinctUntilChanged()
                val collector = `MagicPortraitEngine$startWallpaper$1$1`(1.toByte())
                collector.`this$0` = engine
                collector.`$$this$launch` = booleanRef
                // Collect with this lambda as the continuation; resumes at label 2 when suspended
                val collect: suspend (FlowCollector<Any?>) -> Unit = shapeEffectState::collect
                if ((collect as (FlowCollector<Any?>, Continuation<Unit>) -> Any?)(
                        collector as FlowCollector<Any?>,
                        this as Continuation<Unit>,
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                if (engine.isEditorEngine) {
                    val weatherEffect = WallpaperEffectType.WEATHER
                    // The copy is made only on a switch into WEATHER. For example, previous
                    // SHAPE-like type X and new WEATHER give a copy, while previous WEATHER and
                    // new WEATHER leave the model untouched. Enum identity comparison is exact
                    // here.
                    if (previousEffect !== weatherEffect && newEffect === weatherEffect) {
                        val weatherRenderer: WeatherRenderer = engine.weatherRenderer
                        val currentRenderModel: WeatherRenderModel? = weatherRenderer.currentRenderModel
                        weatherRenderer.currentRenderModel = if (currentRenderModel != null) {
                            // The current model is replaced by a copy from copy$default called
                            // with a null argument and mask 247. A null model stays null.
                            WeatherRenderModel.`copy$default`(currentRenderModel, null, 247)
                        } else {
                            null
                        }
                    }
                }
                label = 1
                val weatherViewModel: EngineWeatherViewModel = engine.weatherViewModel
                // filterNotNull makes the combine wait until a non-null render model exists.
                // transformLatest restarts the inner flow whenever isDeviceUnderStress emits, and
                // renderWeatherEffect$4 merges the latest value from each side.
                val renderWeatherEffect: Flow<Any?> = combine(
                    weatherViewModel.weatherRenderModelWithWeatherEffect.filterNotNull(),
                    weatherViewModel.magicPortraitInteractor.isDeviceUnderStress.transformLatest(
                        `EngineWeatherViewModel$renderWeatherEffect$$inlined$flatMapLatest$1`(weatherViewModel, null)
                            as suspend FlowCollector<Any?>.(Any?) -> Unit,
                    ),
                    `EngineWeatherViewModel$renderWeatherEffect$4`.INSTANCE as suspend (Any, Any?) -> Any?,
                )
                // This is the same collector class used in the weather provider coroutine, but
                // built here with byte 1 instead of 2.
                val collector = `MagicPortraitEngine$onCreate$6$2`(1.toByte())
                collector.`this$0` = engine
                // Collect with this lambda as the continuation; resumes at label 1 when suspended
                val collect: suspend (FlowCollector<Any?>) -> Unit = renderWeatherEffect::collect
                if ((collect as (FlowCollector<Any?>, Continuation<Unit>) -> Any?)(
                        collector as FlowCollector<Any?>,
                        this as Continuation<Unit>,
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            2 -> {
                // Editor engines with cinematic mode off get a static bitmap. Every other engine
                // does nothing for this ordinal.
                if (engine.isEditorEngine && !newCinematicEnabled) {
                    `MagicPortraitEngine$startWallpaper$1$1`.`emit$lambda$0$drawStaticBitmap`(newAssetsModel, engine, surfaceSize, rtl)
                }
            }
            // This ordinal always draws the static bitmap, without checking the editor or
            // cinematic settings.
            3 -> `MagicPortraitEngine$startWallpaper$1$1`.`emit$lambda$0$drawStaticBitmap`(newAssetsModel, engine, surfaceSize, rtl)
            4 -> throw IllegalArgumentException()
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
