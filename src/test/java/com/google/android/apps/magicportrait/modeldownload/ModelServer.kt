package com.google.android.apps.magicportrait.modeldownload

import android.provider.DeviceConfig
import com.google.common.hash.Hashing
import com.google.protobuf.CodedOutputStream
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * The cinematic models served from this machine: a manifest and its files on a local HTTP server,
 * with the DeviceConfig setting of the model download pointed at the manifest.
 */
object ModelServer {
  val models =
    mapOf(
      "parallax_depth.tflite" to ByteArray(3000) { (it * 7).toByte() },
      "parallax_segmentation.tflite" to ByteArray(1200) { (it * 13 + 5).toByte() },
    )

  /** Starts serving; the caller stops the server. */
  fun serve(): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "http://127.0.0.1:${server.address.port}"
    val files = models.mapKeys { "/models/${it.key}" } + ("/manifest" to manifest(base))
    for ((path, bytes) in files) {
      server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
      }
    }
    server.start()
    DeviceConfig.setProperty(
      "magic_portrait_android",
      "DownloadConfigFeature__models_manifest_file_url",
      "$base/manifest",
      false,
    )
    return server
  }

  /**
   * A ManifestConfig {entry 1: {data_file_group 2: DataFileGroup {group_name 1: "models", file 2:
   * DataFile {url_to_download 2, byte_size 4, checksum 5 (SHA-1), file_id 7}}}}.
   */
  private fun manifest(base: String): ByteArray {
    fun message(write: CodedOutputStream.() -> Unit) =
      ByteArrayOutputStream().also { CodedOutputStream.newInstance(it).apply(write).flush() }.toByteArray()
    val group = message {
      writeString(1, "models")
      for ((name, bytes) in models) {
        writeByteArray(2, message {
          writeString(2, "$base/models/$name")
          writeInt32(4, bytes.size)
          writeString(5, Hashing.sha1().hashBytes(bytes).toString())
          writeString(7, name)
        })
      }
    }
    return message { writeByteArray(1, message { writeByteArray(2, group) }) }
  }
}
