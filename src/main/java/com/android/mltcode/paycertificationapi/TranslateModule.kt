/*
 * Builds the translation objects by hand. A singleton lazily creates shared pieces: the websocket
 * client, recorder, stream player, and the input and output services. Factory methods then
 * assemble each translate use case from those shared pieces plus newly made parts. Lazy properties
 * resolve on first access, so reading audioOutput or audioInput first creates webSocketClient or
 * audioRecordManager as needed, in any order. Every websocket use case shares one client, while
 * the local factories mostly create new recorders, players and license managers on each call. Each
 * factory takes a coroutine scope, which defaults to a new one on the shared default dispatcher
 * with a SupervisorJob, so one failing child does not cancel its siblings.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.ui.trans_charge.AudioOutputService
import com.telnevio.smartv3.ui.translate.AudioInputService
import com.telnevio.smartv3.ui.translate.AudioRepository
import com.telnevio.smartv3.ui.translate.TranslateEntityRepository
import com.telnevio.smartv3.ui.translate.microsoft.LocalMicrosoftAsrTranslateUseCase
import com.telnevio.smartv3.ui.translate.microsoft.LocalMicrosoftSimultaneousUseCase
import com.telnevio.smartv3.ui.translate.valdator.LocalValdaTorAsrTranslateUseCase
import com.telnevio.smartv3.ui.translate.valdator.LocalValdaTorTranslateUseCase
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorAsrRepositoryImpl
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorSessionRepository
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorTTS
import com.telnevio.smartv3.ui.translate.valdator.SparkLicenseManager
import com.telnevio.smartv3.ui.translate.websocket.AudioOutStreamManager
import com.telnevio.smartv3.ui.translate.websocket.TranslateWebSocketRepository
import com.telnevio.smartv3.ui.translate.websocket.WebsocketTranslateUseCase
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.telnevio.smartv3.util.audio_recorder.AudioRecordManager
import com.telnevio.smartv3.util.websocket.WebSocketConnectManager
import com.telnevio.smartv3.util.websocket.WebSocketServiceClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

object TranslateModule {
    /**
     * Created on first access and then reused by the output service, by every websocket repository
     * and by every connect manager the factories build.
     */
    val webSocketClient: WebSocketServiceClient by lazy {
        createWebSocketClient()
    }

    val audioRecordManager: AudioRecordManager by lazy {
        createAudioRecordManager()
    }

    val audioOutStreamManager: AudioStreamPlayer by lazy {
        createAudioOutStreamManager()
    }

    /**
     * One pcm file manager backs only the output service; the separate one below backs the input
     * services built from audioRecordManager.
     */
    private val outputFileManager = AudioFileOutputManager("pcm")

    private val inputFileManager = AudioFileOutputManager("pcm")

    val audioInput: AudioInputService by lazy {
        createAudioInputService()
    }

    val audioOutput: AudioOutputService by lazy {
        createAudioOutputService()
    }

    /**
     * A single instance is handed to every LocalValdaTorTranslateUseCase as its
     * aiDeviceRepository, so all of them receive the same object.
     */
    private val valdaTorConfig = AiNoteManager()

    fun createAudioOutStreamManager(): AudioStreamPlayer =
        AudioStreamPlayer()

    fun createWebSocketClient(): WebSocketServiceClient =
        WebSocketServiceClient()

    fun createAudioOutputService(): AudioOutputService =
        AudioOutputService(webSocketClient, outputFileManager)

    fun createAudioRecordManager(): AudioRecordManager =
        AudioRecordManager()

    fun createAudioInputService(): AudioInputService =
        AudioInputService(
            audioRecordManager,
            inputFileManager
        )

    // Factory method for WebsocketTranslateUseCase
    fun createWebsocketTranslateUseCase(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default + SupervisorJob())
    ): WebsocketTranslateUseCase {
        // The client is the shared singleton, but each call wraps it in a new connect manager.
        val webSocketRepository = TranslateWebSocketRepository(
            scope = scope,
            webSocketClient = webSocketClient,
            webSocketConnectManager = WebSocketConnectManager(webSocketClient = webSocketClient)
        )
        // This builds a new AudioInputService and output stream manager instead of reusing the
        // lazy audioInput, though both still wrap the shared recorder, input file manager, client
        // and player.
        val audioRepository = AudioRepository(
            scope,
            AudioOutStreamManager(webSocketClient, audioOutStreamManager),
            AudioInputService(audioRecordManager, inputFileManager),
        )
        return WebsocketTranslateUseCase(
            scope,
            webSocketRepository,
            audioRepository
        )
    }

    fun createLocalMicrosoftAsrTranslateUseCase(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default + SupervisorJob())
    ): LocalMicrosoftAsrTranslateUseCase {
        // Gets a new session repository on each call and no audio repository.
        return LocalMicrosoftAsrTranslateUseCase(
            scope = scope,
            sessionRepository = ValdaTorSessionRepository()
        )
    }

    fun createLocalValdaTorAsrUseCase(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default + SupervisorJob())
    ): LocalValdaTorAsrTranslateUseCase {
        // Everything is built new on each call, including its own recorder and a file manager
        // created without the pcm argument, so it shares no audio objects with the lazy
        // properties.
        return LocalValdaTorAsrTranslateUseCase(
            scope = scope,
            audioRepository = AudioRepository(
                scope,
                AudioFilePlayer(AudioFileOutputManager("pcm")),
                AudioInputService(AudioRecordManager(), AudioFileOutputManager()),
            ),
            sparkLicenseManager = SparkLicenseManager(scope),
            asrResultTransform = AsrResultMapper(),
            translator = SparkTranslator(),
            ttsTranslator = ValdaTorTTS(scope),
            sessionRepository = ValdaTorSessionRepository()
        )
    }

    // Factory method for LocalValdaTorTranslateUseCase
    fun createLocalValdaTorTranslateUseCase(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default) + SupervisorJob()
    ): LocalValdaTorTranslateUseCase {
        // The default scope adds the SupervisorJob to an already built scope; plus replaces that
        // scope's job, leaving the same dispatcher-and-supervisor context as the other factories.
        // Input reuses the lazy audioInput, while output gets a new file player.
        return LocalValdaTorTranslateUseCase(
            scope,
            audioRepository = AudioRepository(
                scope,
                AudioFilePlayer(AudioFileOutputManager("pcm")),
                audioInput,
            ),
            sparkLicenseManager = SparkLicenseManager(scope),
            valdaTorASRRepositoryImpl = ValdaTorAsrRepositoryImpl(),
            ttsTranslator = ValdaTorTTS(scope),
            aiDeviceRepository = valdaTorConfig,
        )
    }


    fun createWebsocketTranslateUseCaseWithEntities(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default + SupervisorJob())
    ): WebsocketTranslateUseCase {
        val webSocketRepository = TranslateWebSocketRepository(
            scope = scope,
            webSocketClient = webSocketClient,
            webSocketConnectManager = WebSocketConnectManager(webSocketClient = webSocketClient)
        )
        // This reuses the lazy audioOutput and audioInput, so every use case from this factory
        // shares the same input and output services.
        val audioRepository = AudioRepository(
            scope,
            audioOutput,
            audioInput
        )
        // Passed as a fourth argument; apart from this and the shared audio services, the wiring
        // matches createWebsocketTranslateUseCase.
        val entityRepository = TranslateEntityRepository()
        return WebsocketTranslateUseCase(
            scope,
            webSocketRepository,
            audioRepository,
            entityRepository
        )
    }

    fun createLocalMicrosoftSimultaneousUseCase(
        scope: CoroutineScope = CoroutineScope(DispatcherHolder.default + SupervisorJob())
    ): LocalMicrosoftSimultaneousUseCase {
        // Only the scope is injected; this factory supplies no repositories.
        return LocalMicrosoftSimultaneousUseCase(
            scope = scope,
        )
    }


}
