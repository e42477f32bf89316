package com.solnevo.sdk.printpipeline.v2lite

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * BLE side of the V2 pipeline: the first service holding a writable and a notifying
 * characteristic carries the stream; packets go out through [BleWriterV2].
 */
internal class BleTransportV2(
    context: Context,
    private val deviceInfo: BluetoothDeviceInfo,
    private val packetPacingMillis: () -> Long = { 0L }
) : TransportConnectionV2 {
    private val appContext = context.applicationContext
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val stateLock = Any()
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var writer: BleWriterV2? = null
    private var listener: TransportConnectionListenerV2? = null
    private var started = false
    private var finished = false
    private var pendingWrite: BluetoothGattCharacteristic? = null
    private var negotiatedPayload = DEFAULT_ATT_MTU - ATT_HEADER_SIZE

    override val payloadSize: Int
        get() = synchronized(stateLock) { negotiatedPayload }

    override val isConnected: Boolean
        get() = synchronized(stateLock) { writer != null && !finished }

    override fun connect(listener: TransportConnectionListenerV2) {
        val accepted = synchronized(stateLock) {
            if (started) false else {
                started = true
                this.listener = listener
                true
            }
        }
        if (!accepted) {
            listener.onClosed(true, ERROR_STATE, "BLE 传输已使用")
            return
        }
        try {
            val device: BluetoothDevice = deviceInfo.device
            val opened = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            synchronized(stateLock) { gatt = opened }
            if (opened == null) finish(true, ERROR_CONNECT, "BLE 连接失败")
        } catch (exception: SecurityException) {
            finish(true, ERROR_CONNECT, exception.message ?: "BLE 权限不足")
        }
    }

    override fun trySend(data: ByteArray): TransportSendResultV2 =
        synchronized(stateLock) { writer }?.trySend(data) ?: TransportSendResultV2.CLOSED

    override suspend fun awaitDrain(timeoutMillis: Long): Boolean =
        synchronized(stateLock) { writer }?.awaitDrain(timeoutMillis) ?: false

    override fun discardPending(): Boolean = synchronized(stateLock) { writer }?.discardPending() ?: false

    override fun close() {
        finish(false, 0, "closed")
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            try {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.requestMtu(BLE_PAYLOAD_SIZE + ATT_HEADER_SIZE)) gatt.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    finish(true, if (status == 0) ERROR_CONNECT else status, "BLE 连接断开")
                }
            } catch (exception: SecurityException) {
                finish(true, ERROR_CONNECT, exception.message ?: "BLE 权限不足")
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                synchronized(stateLock) { negotiatedPayload = minOf(BLE_PAYLOAD_SIZE, mtu - ATT_HEADER_SIZE) }
            }
            try {
                gatt.discoverServices()
            } catch (exception: SecurityException) {
                finish(true, ERROR_CONNECT, exception.message ?: "BLE 权限不足")
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val write = synchronized(stateLock) { pendingWrite.also { pendingWrite = null } } ?: return
            startWriter(gatt, write)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(true, status, "BLE 服务发现失败")
                return
            }
            for (service in gatt.services) {
                val write = service.characteristics.firstOrNull {
                    it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                } ?: continue
                val notify = service.characteristics.firstOrNull {
                    it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
                } ?: continue
                try {
                    gatt.setCharacteristicNotification(notify, true)
                    notify.getDescriptor(CCC_DESCRIPTOR)?.let {
                        it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        synchronized(stateLock) { pendingWrite = write }
                        if (gatt.writeDescriptor(it)) return
                        synchronized(stateLock) { pendingWrite = null }
                    }
                } catch (exception: SecurityException) {
                    finish(true, ERROR_CONNECT, exception.message ?: "BLE 权限不足")
                    return
                }
                startWriter(gatt, write)
                return
            }
            finish(true, ERROR_CONNECT, "BLE 未找到打印服务")
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            synchronized(stateLock) { writer }?.onWriteCallback(status)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val data = characteristic.value ?: return
            synchronized(stateLock) { listener }?.let { runCatching { it.onData(data) } }
        }
    }

    private fun startWriter(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val mode = if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) {
            BleWriteModeV2.WITH_RESPONSE
        } else {
            BleWriteModeV2.WITHOUT_RESPONSE
        }
        val created = BleWriterV2(
            scope = scope,
            writeMode = mode,
            submitPacket = { packet ->
                characteristic.writeType = if (mode == BleWriteModeV2.WITH_RESPONSE) {
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                } else {
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                }
                characteristic.value = packet
                try {
                    gatt.writeCharacteristic(characteristic)
                } catch (exception: SecurityException) {
                    throw BleWriteFailureV2(ERROR_CONNECT, exception.message ?: "BLE 权限不足")
                }
            },
            onFault = { code, message -> finish(true, code, message) },
            packetPacingMillis = packetPacingMillis
        )
        val ready = synchronized(stateLock) {
            if (finished) false else {
                writeCharacteristic = characteristic
                writer = created
                true
            }
        }
        if (ready) synchronized(stateLock) { listener }?.let { runCatching { it.onReady() } } else created.close()
    }

    private fun finish(failed: Boolean, code: Int, message: String) {
        val (target, activeWriter, activeListener) = synchronized(stateLock) {
            if (finished) return
            finished = true
            val resources = Triple(gatt, writer, listener)
            gatt = null
            writer = null
            writeCharacteristic = null
            listener = null
            resources
        }
        activeWriter?.close()
        try {
            target?.disconnect()
            target?.close()
        } catch (_: SecurityException) {
        }
        scope.cancel()
        activeListener?.let { runCatching { it.onClosed(failed, code, message) } }
    }

    private companion object {
        const val BLE_PAYLOAD_SIZE = 180
        const val DEFAULT_ATT_MTU = 23
        const val ATT_HEADER_SIZE = 3
        const val ERROR_CONNECT = -2
        const val ERROR_STATE = -4
        val CCC_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
