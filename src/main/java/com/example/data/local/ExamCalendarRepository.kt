/*
 * Holds a fixed, in-memory calendar of exam events, registration windows and test centers as three
 * read-only lists, plus functions that filter them by exam code, category or center type. Each
 * event's instant is computed once, while the events list is built, by createEpochMillis from
 * wall-clock fields in either the Istanbul or the Rome zone. All events therefore share one
 * UTC-based epoch scale, which sorting and the nearest-event search compare directly. The display
 * strings such as targetDate are separate literals, and nothing here derives them from
 * targetEpochMillis, so editing one means editing the other by hand. All filter functions treat
 * the exact string "Tümü" as match-everything.
 */
package com.example.data.local

import java.util.Calendar
import java.util.TimeZone

/**
 * As a Kotlin object this is a single instance whose properties are initialized on first access,
 * in declaration order. createEpochMillis runs once per event while the events list is built, so
 * every timestamp is fixed for the life of the process. The four functions only read the lists.
 * Three of them return new filtered lists, while getFilteredRegistrationPeriods hands back the
 * stored list itself for "Tümü". No list is ever modified after construction, so calls can be made
 * in any order.
 */
object ExamCalendarRepository {

    // Time zone of the times stated in TSİ (Turkey, UTC+3 all year).
    private const val TURKEY_TIME = "Europe/Istanbul"

    // Helper to convert epoch timestamp millis from specific Rome/Italy (or [zone]) time parameters
    private fun createEpochMillis(year: Int, monthZeroIndexed: Int, day: Int, hour: Int = 12, minute: Int = 0, zone: String = "Europe/Rome"): Long {
        // The fields are read as wall-clock time in [zone], Europe/Rome unless a TSİ time passes
        // TURKEY_TIME, so a Rome instant follows Italian daylight saving. A July value is UTC+2
        // and a November value is UTC+1.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(zone))
        // Calendar.set takes the month zero-based and the hour in 24-hour form, and the default
        // calendar is lenient. An out-of-range field rolls over instead of failing: day 31 with
        // month index 10 becomes day 1 of month index 11. Worked: a month-10 call with 14, 30 and
        // TURKEY_TIME is 14:30 at UTC+3, which is 11:30 UTC and 12:30 on a Rome clock. A month-1
        // call with 14, 0 and the Rome default is 14:00 at UTC+1, which is 13:00 UTC. Every call
        // in this file passes hour and minute, so the 12:00 default is never used.
        calendar.set(year, monthZeroIndexed, day, hour, minute, 0)
        // getInstance starts from the current moment, and the six-argument set leaves MILLISECOND
        // untouched. Without this step each timestamp would carry the millisecond at which the
        // list was built and could differ from run to run by up to 999 ms. That would upset
        // equality checks and the order of events that share a minute.
        calendar.set(Calendar.MILLISECOND, 0)
        // Reading timeInMillis makes the calendar resolve its fields against its own zone, so the
        // returned value is milliseconds since the UTC epoch. Because of that, an event given in
        // Rome time and one given in Istanbul time can be compared and sorted with plain Long
        // comparison.
        return calendar.timeInMillis
    }

    // Upcoming exam calendar for 2026 & 2027
    val events = listOf(
        // --- TOLC / CISIA 2026 UPCOMING EVENTS ---
        ExamScheduleEvent(
            id = "tolc_nov_2026",
            examCode = "TOLC-I",
            eventTitle = "CISIA English TOLC-I Kasım Oturumu",
            targetDate = "26 Kasım 2026 (14:30 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 01 Kasım – 20 Kasım 2026 (Saat 14:00 İtalya)",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2026, 10, 26, 14, 30, TURKEY_TIME),
            targetAudience = "Mühendislik & Bilgisayar Bilimleri (Bologna, Padova, Sapienza, Torino)",
            examMode = "TOLC@CASA (Evden Online Gözetmenli) & İtalya Kampüsleri",
            locations = listOf("Türkiye Geneli Online (TOLC@CASA)", "Milano", "Bologna", "Roma", "Padova"),
            registrationFee = "€35",
            availability = "Kayıtlar Açık • Son Günlerde Doluyor",
            organizer = "CISIA Online",
            officialSourceUrl = "https://www.cisiaonline.it",
            technicalWarnings = "Safe Exam Browser (SEB) kurulumu sınavdan en az 48 saat önce tamamlanmalıdır. İkinci kamera olarak mobil cihazınızdan Zoom bağlantısı zorunludur."
        ),
        ExamScheduleEvent(
            id = "tolc_dec_2026",
            examCode = "TOLC-E",
            eventTitle = "CISIA English TOLC-E Aralık Ekonomi Oturumu",
            targetDate = "10 Aralık 2026 (10:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 15 Kasım – 04 Aralık 2026 (Saat 14:00 İtalya)",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2026, 11, 10, 10, 0, TURKEY_TIME),
            targetAudience = "İktisat, İşletme, Finans & Yönetim (Bologna CLABE, Ca' Foscari, Sapienza)",
            examMode = "TOLC@CASA (Evden Online) & Üniversite Amfileri",
            locations = listOf("Türkiye Geneli Online (TOLC@CASA)", "Bologna", "Venedik", "Milano", "Roma"),
            registrationFee = "€35",
            availability = "Erken Başvuru (1. Çağrı) İçin İdeal",
            organizer = "CISIA Online",
            officialSourceUrl = "https://www.cisiaonline.it",
            technicalWarnings = "Bologna CLABE ve Ca' Foscari erken kabul çağrıları için puanınızı erkenden alma fırsatıdır. 36 soru (Mantık, Metin Anlama, Matematik - 90 Dakika)."
        ),
        ExamScheduleEvent(
            id = "tolc_f_dec_2026",
            examCode = "TOLC-F",
            eventTitle = "CISIA English TOLC-F Eczacılık Kış Oturumu",
            targetDate = "17 Aralık 2026 (11:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 18 Kasım – 11 Aralık 2026",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2026, 11, 17, 11, 0, TURKEY_TIME),
            targetAudience = "Eczacılık (Pharmacy), Biyoteknoloji & Kimya (Bologna, Tor Vergata, Pavia)",
            examMode = "TOLC@CASA (Evden Online Gözetmenli)",
            locations = listOf("Türkiye Geneli Online (TOLC@CASA)", "Roma Tor Vergata", "Bologna", "Pavia"),
            registrationFee = "€35",
            availability = "Kontenjan Müsait",
            organizer = "CISIA Online",
            officialSourceUrl = "https://www.cisiaonline.it",
            technicalWarnings = "50 Soru / 72 Dakika (Biyoloji, Kimya, Matematik, Fizik, Mantık). IMAT hazırlığı yapan öğrenciler için de harika bir resmi deneme sınavıdır."
        ),
        // --- TOLC / CISIA 2027 FORTHCOMING EVENTS ---
        ExamScheduleEvent(
            id = "tolc_jan_2027",
            examCode = "TOLC-I",
            eventTitle = "CISIA English TOLC-I Ocak Kış Oturumu",
            targetDate = "21 Ocak 2027 (14:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 15 Aralık 2026 – 15 Ocak 2027 (Saat 14:00 İtalya)",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2027, 0, 21, 14, 0, TURKEY_TIME),
            targetAudience = "Mühendislik, Yapay Zeka & Bilgisayar Bilimleri",
            examMode = "TOLC@CASA (Online) & İtalya Kampüs Merkezleri",
            locations = listOf("Türkiye Geneli Online (TOLC@CASA)", "Padova", "Bologna", "Roma", "Torino"),
            registrationFee = "€35",
            availability = "Yüksek Talep • Erken Kayıt Önerilir",
            organizer = "CISIA Online",
            officialSourceUrl = "https://www.cisiaonline.it",
            technicalWarnings = "Padova, Bologna ve Sapienza 1. Çağrı (First Call) mühendislik başvurularında doğrudan kullanılır."
        ),
        ExamScheduleEvent(
            id = "tolc_spring_reg_2027",
            examCode = "TOLC-I",
            eventTitle = "TOLC-I & TOLC-E Bahar Dönemi Son Kayıt Günü",
            targetDate = "12 Şubat 2027 (14:00 İtalya Saati)",
            registrationPeriod = "Kayıt Dönemi: 10 Ocak – 12 Şubat 2027",
            category = ExamEventCategory.REGISTRATION_DEADLINE,
            targetEpochMillis = createEpochMillis(2027, 1, 12, 14, 0),
            targetAudience = "Tüm CISIA Mühendislik ve Ekonomi Lisans Programları",
            examMode = "CISIA Online Öğrenci Portalı",
            locations = listOf("Online Portal (cisiaonline.it)", "Tüm TOLC@CASA Sanal Merkezleri"),
            registrationFee = "€35 (Kredi Kartı)",
            availability = "Kritik Son Başvuru Tarihi",
            organizer = "CISIA Online",
            officialSourceUrl = "https://www.cisiaonline.it",
            technicalWarnings = "CISIA sisteminde kayıtlar sınav gününden yaklaşık 6 gün önce İtalya saatiyle 14:00'te kapanır. Kontenjan dolduğunda sistem erken kapanabilir."
        ),
        // --- TIL-I 2027 EVENTS ---
        ExamScheduleEvent(
            id = "til_i_march_2027",
            examCode = "TIL-I",
            eventTitle = "Politecnico di Torino (TIL-I) Mühendislik Sınavı",
            targetDate = "18 Mart 2027 (11:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 01 Şubat – 11 Mart 2027 (Apply@PoliTo)",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2027, 2, 18, 11, 0, TURKEY_TIME),
            targetAudience = "Politecnico di Torino Bilgisayar, Makine, Otomotiv & Havacılık Mühendisliği",
            examMode = "Torino Ana Kampüs (Corso Duca degli Abruzzi) & Yetkili Merkezler",
            locations = listOf("Torino (PoliTo LAIB Laboratuvarları)", "Yetkili Uluslararası Merkezler"),
            registrationFee = "€50",
            availability = "Sınırlı Oturum Kontenjanı",
            organizer = "Apply@PoliTo",
            officialSourceUrl = "https://www.polito.it",
            technicalWarnings = "42 Soru / 90 Dakika (Matematik, Fizik, Mantık, Teknik Anlama). 60/100 ve üzeri puan alan öğrenciler diğer adayları beklemeden doğrudan kesin kabul hakkı kazanır."
        ),
        // --- EPOS / CLABE 2027 EVENTS ---
        ExamScheduleEvent(
            id = "tolc_e_bologna_early_2027",
            examCode = "TOLC-E",
            eventTitle = "Bologna Üniversitesi (CLABE / EPOS) 1. Çağrı Son Kayıt",
            targetDate = "15 Nisan 2027 (13:00 İtalya Saati)",
            registrationPeriod = "Başvuru Penceresi: 01 Mart – 15 Nisan 2027 (Studenti Online)",
            category = ExamEventCategory.REGISTRATION_DEADLINE,
            targetEpochMillis = createEpochMillis(2027, 3, 15, 13, 0),
            targetAudience = "Ekonomi, İşletme ve Siyaset Bilimi (Bologna Üniversitesi)",
            examMode = "UNIBO Studenti Online Portalı",
            locations = listOf("Studenti Online (unibo.it)", "TOLC@CASA Sonuç Entegrasyonu"),
            registrationFee = "€20 Başvuru Harcı",
            availability = "Non-EU Kontenjanı İçin En Kritik Çağrı",
            organizer = "Bologna Üniversitesi",
            officialSourceUrl = "https://www.unibo.it",
            technicalWarnings = "Alınan English TOLC-E puanının Bologna sistemine aktarılması zorunludur. Non-EU kontenjanında güvenli yerleşim için 26.50 / 36 üstü puan hedeflenmelidir."
        ),
        // --- IMAT / MUR 2027 RESMİ ETKİNLİKLER ---
        ExamScheduleEvent(
            id = "imat_universitaly_open_2027",
            examCode = "IMAT",
            eventTitle = "Universitaly IMAT 2027 Resmi Sınav Kayıt Başlangıcı",
            targetDate = "01 Temmuz 2027 (10:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 01 Temmuz – 22 Temmuz 2027 (15:00 TSİ)",
            category = ExamEventCategory.REGISTRATION_START,
            targetEpochMillis = createEpochMillis(2027, 6, 1, 10, 0, TURKEY_TIME),
            targetAudience = "İngilizce Tıp ve Diş Hekimliği (16 İtalyan Devlet Üniversitesi)",
            examMode = "Universitaly.it (Resmi MUR Bakanlık Portalı)",
            locations = listOf("İstanbul Test Merkezi", "Ankara Test Merkezi", "Milano", "Roma", "Bologna", "Pavia", "Padova", "Napoli"),
            registrationFee = "€130 - €164",
            availability = "İstanbul Merkezi İlk 48 Saatte Dolmaktadır!",
            organizer = "Universitaly MUR",
            officialSourceUrl = "https://www.universitaly.it",
            technicalWarnings = "Adaylar 1. Tercih üniversitesini ve sınava girecekleri merkezi (İstanbul, Ankara veya İtalya) bu pencerede seçer. İstanbul kontenjanı çok hızlı dolduğu için kayıt açıldığı ilk gün işlem yapılmalıdır."
        ),
        ExamScheduleEvent(
            id = "imat_universitaly_deadline_2027",
            examCode = "IMAT",
            eventTitle = "Universitaly IMAT 2027 Resmi Kayıt Kapanış Günü",
            targetDate = "22 Temmuz 2027 (15:00 TSİ)",
            registrationPeriod = "Son Ödeme & Tercih Kilitleme: 22 Temmuz 2027 Saat 15:00",
            category = ExamEventCategory.REGISTRATION_DEADLINE,
            targetEpochMillis = createEpochMillis(2027, 6, 22, 15, 0, TURKEY_TIME),
            targetAudience = "İngilizce Tıp ve Diş Hekimliği",
            examMode = "Universitaly.it Resmi Portalı",
            locations = listOf("Universitaly Online Sistem", "Seçilen Sınav Merkezi Onayı"),
            registrationFee = "Ödeme Dekontu Zorunlu",
            availability = "Kesin Son Tarih (Uzatılmaz)",
            organizer = "Universitaly",
            officialSourceUrl = "https://www.universitaly.it",
            technicalWarnings = "Sınav harcı ödemesi tamamlanmayan başvurular geçersiz sayılır. Bu tarihten sonra 1. tercih üniversitesi ve sınav merkezi değiştirilemez."
        ),
        ExamScheduleEvent(
            id = "arched_exam_2027",
            examCode = "ARCHED",
            eventTitle = "PoliMi & PoliTo Mimarlık Resmi Giriş Sınavı (TEST-ARCHED)",
            targetDate = "23 Temmuz 2027 (11:00 TSİ)",
            registrationPeriod = "Kayıt Dönemi: 15 Mayıs – 12 Temmuz 2027",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2027, 6, 23, 11, 0, TURKEY_TIME),
            targetAudience = "İngilizce & İtalyanca Mimarlık (Politecnico di Milano, Politecnico di Torino, Sapienza)",
            examMode = "CISIA ARCHED@CASA (Online Gözetmenli) / PoliMi Portalı",
            locations = listOf("Türkiye Geneli Online (ARCHED@CASA)", "Milano (Leonardo Kampüsü)", "Torino (Castello del Valentino)"),
            registrationFee = "€50",
            availability = "Yılda Tek Ana Oturum",
            organizer = "PoliMi & CISIA",
            officialSourceUrl = "https://www.polimi.it",
            technicalWarnings = "50 Soru / 100 Dakika: Sanat ve Mimarlık Tarihi, Teknik Çizim & Tasarım, Mantık, Genel Kültür, Matematik ve Fizik."
        ),
        ExamScheduleEvent(
            id = "imat_exam_day_2027",
            examCode = "IMAT",
            eventTitle = "IMAT 2027 Resmi Sınav Günü (Dünya Geneli Eşzamanlı Oturum)",
            targetDate = "16 Eylül 2027 (13:00 TSİ / 12:00 İtalya)",
            registrationPeriod = "Kayıt Dönemi: Temmuz 2027 içinde tamamlanmış olmalıdır",
            category = ExamEventCategory.EXAM_DAY,
            targetEpochMillis = createEpochMillis(2027, 8, 16, 13, 0, TURKEY_TIME),
            targetAudience = "Devlet Tıp & Diş Hekimliği (Bologna, Pavia, Sapienza, Milano Statale, Padova, Torino vb.)",
            examMode = "İstanbul / Ankara Yetkili Merkezleri & İtalya Devlet Üniversiteleri (Yüz Yüze Kağıt-Kalem)",
            locations = listOf("İstanbul (Yetkili Sınav Merkezi)", "Ankara (Yetkili Sınav Merkezi)", "Milano", "Bologna", "Roma", "Pavia", "Padova", "Torino"),
            registrationFee = "Kayıt Döneminde Ödendi (€164)",
            availability = "Yılda Sadece 1 Kez Yapılır",
            organizer = "MUR & Universitaly",
            officialSourceUrl = "https://www.universitaly.it",
            technicalWarnings = "60 Çoktan Seçmeli Soru (100 Dakika). Adayların sınav saatinden en az 90 dakika önce pasaportları ve Universitaly kayıt barkodlarıyla sınav merkezinde hazır bulunması zorunludur."
        ),
        ExamScheduleEvent(
            id = "imat_results_2027",
            examCode = "IMAT",
            eventTitle = "IMAT 2027 Ulusal Sıralama Listesi (Graduatoria Nazionale)",
            targetDate = "07 Ekim 2027 (12:00 TSİ)",
            registrationPeriod = "Kesin Kayıt Penceresi: Sonuç ilanından itibaren 4 iş günü",
            category = ExamEventCategory.RESULT_ANNOUNCEMENT,
            targetEpochMillis = createEpochMillis(2027, 9, 7, 12, 0, TURKEY_TIME),
            targetAudience = "İngilizce Tıp ve Diş Hekimliği Yerleştirme",
            examMode = "Universitaly Öğrenci Portalı",
            locations = listOf("Universitaly.it Online Sonuç Sistemi"),
            registrationFee = "Ücretsiz",
            availability = "Yerleştirme & Scrolling Başlangıcı",
            organizer = "MUR Resmi İlan",
            officialSourceUrl = "https://www.universitaly.it",
            technicalWarnings = "Asil listede (Assigned/Booked) yer alan öğrencilerin 4 iş günü içinde üniversite kesin kayıt (Immatricolazione) işlemlerini tamamlaması zorunludur."
        )
    )

    // Stratejik döneme özel kayıt pencereleri
    val registrationPeriods = listOf(
        RegistrationPeriodItem(
            id = "reg_imat_pre",
            examCode = "IMAT",
            periodName = "1. Aşama: Universitaly Vize Ön Kayıt Dönemi (Pre-Enrollment)",
            openWindow = "Nisan Ortasından – Temmuz Sonuna Kadar",
            examDate = "Eylül Sınavı Öncesi Zorunlu Bakanlık Kaydı",
            audience = "Türkiye Cumhuriyeti Vatandaşı (Non-EU) Tüm Tıp Adayları",
            organizerName = "Universitaly.it",
            officialLink = "https://www.universitaly.it",
            fee = "Ücretsiz (Ön Kayıt)",
            technicalNote = "Non-EU öğrencileri sadece 1 adet devlet tıp fakültesini resmi tercih olarak seçebilir. Seçilen okul aynı zamanda vize başvurunuzun yapılacağı üniversitedir.",
            deadlineMonth = "Nisan - Temmuz",
            isCritical = true
        ),
        RegistrationPeriodItem(
            id = "reg_imat_main",
            examCode = "IMAT",
            periodName = "2. Aşama: IMAT Resmi Sınav Kaydı & Test Merkezi Seçimi",
            openWindow = "01 Temmuz – 22 Temmuz 2027 (Saat 15:00 TSİ)",
            examDate = "16 Eylül 2027 (Tek Oturum)",
            audience = "Tüm IMAT Tıp ve Diş Hekimliği Adayları",
            organizerName = "Universitaly IMAT Portalı",
            officialLink = "https://www.universitaly.it",
            fee = "€130 – €164",
            technicalNote = "İstanbul ve Ankara sınav merkezi kontenjanları kayıt açıldıktan sonraki ilk 24-48 saat içinde dolmaktadır. Geç kalan adaylar sınava İtalya'da girmek zorunda kalır.",
            deadlineMonth = "Temmuz (Çok Kritik)",
            isCritical = true
        ),
        RegistrationPeriodItem(
            id = "reg_tolc_winter",
            examCode = "TOLC-I",
            periodName = "CISIA TOLC Kış & Erken Kabul Dönemi (1. Call)",
            openWindow = "Ocak Başı – Mart Ortası (Her oturumdan 6 gün önce saat 14:00'e kadar)",
            examDate = "Şubat – Mart Oturumları (Her Hafta)",
            audience = "Mühendislik, Bilgisayar, Ekonomi (Erken Kabul Hedefleyenler)",
            organizerName = "CISIA Online (cisiaonline.it)",
            officialLink = "https://www.cisiaonline.it",
            fee = "€35 / Oturum",
            technicalNote = "Bir takvim ayı içerisinde aynı tür TOLC sınavına (ör. English TOLC-I) en fazla 1 kez girilebilir. Farklı aylarda tekrar girilerek en yüksek puan kullanılır.",
            deadlineMonth = "Ocak - Mart",
            isCritical = false
        ),
        RegistrationPeriodItem(
            id = "reg_tolc_spring",
            examCode = "TOLC-E",
            periodName = "CISIA TOLC Bahar Ana Kabul Dönemi (Non-EU Kontenjanı)",
            openWindow = "Mart Başı – Mayıs Sonu (Oturumdan 6 gün önce 14:00 İtalya saati)",
            examDate = "Mart – Nisan – Mayıs Oturumları",
            audience = "Bologna, Sapienza, Padova, Ca' Foscari, Torino, Milano Adayları",
            organizerName = "CISIA Online & Üniversite Portalları",
            officialLink = "https://www.cisiaonline.it",
            fee = "€35 / Oturum",
            technicalNote = "Sadece CISIA sınavına girmek yetmez! Sınav puanınızı hedef üniversitenin kendi başvuru sistemine (Bando / Call for Applications) süresi içinde yüklemeniz şarttır.",
            deadlineMonth = "Mart - Mayıs (Ana Dönem)",
            isCritical = true
        ),
        RegistrationPeriodItem(
            id = "reg_polito_til",
            examCode = "TIL-I",
            periodName = "Politecnico di Torino (TIL-I) Kayıt Dönemleri",
            openWindow = "Şubat – Mayıs Arası 4 Farklı Kayıt Penceresi",
            examDate = "Mart, Nisan, Mayıs ve Temmuz Oturumları",
            audience = "Politecnico di Torino Mühendislik Adayları",
            organizerName = "Apply@PoliTo Portalı",
            officialLink = "https://www.polito.it",
            fee = "€50",
            technicalNote = "PoliTo ayrıca SAT veya English TOLC-I kabul edebilmektedir; ancak TIL-I sınavından 60/100 barajını geçen adaylar sıralama beklemeden doğrudan kabul alır.",
            deadlineMonth = "Şubat - Mayıs",
            isCritical = false
        ),
        RegistrationPeriodItem(
            id = "reg_polimi_arched",
            examCode = "ARCHED",
            periodName = "Politecnico di Milano & Torino Mimarlık (ARCHED) Kayıt Dönemi",
            openWindow = "Mayıs Ortası – Temmuz Ortası",
            examDate = "Temmuz Son Haftası (Online Gözetmenli)",
            audience = "İngilizce ve İtalyanca Mimarlık Lisans Adayları",
            organizerName = "PoliMi Online Services & CISIA",
            officialLink = "https://www.polimi.it",
            fee = "€50",
            technicalNote = "Mimarlık sınavı yılda 1 kez Temmuz sonunda yapılır. Vize yetişmesi için Universitaly ön kaydının sınavdan önce Haziran ayında yapılması gerekir.",
            deadlineMonth = "Mayıs - Temmuz",
            isCritical = true
        )
    )

    // İtalya, Milano, Roma, İstanbul, Ankara sınav test merkezleri
    val testCenters = listOf(
        ExamTestCenter(
            id = "center_istanbul_imat",
            centerName = "İstanbul IMAT Resmi Sınav Merkezi",
            city = "İstanbul",
            countryName = "Türkiye",
            centerType = TestCenterType.TURKEY_IN_PERSON,
            supportedExams = listOf("IMAT"),
            address = "British Council & Cambridge Assessment Anlaşmalı Kongre / Otel Merkezi (Şişli / Taksim / Levent Bölgesi)",
            directions = "Sınavdan 7 gün önce MUR/Universitaly tarafından kesin salon adı ilan edilir (Genellikle Hilton İstanbul Bosphorus veya Grand Cevahir Kongre Merkezi).",
            placeId = "Hilton Istanbul Bosphorus Harbiye Sisli Istanbul",
            availabilityNote = "Çok Yüksek Talep! Kontenjan yaklaşık 600-800 kişi ile sınırlıdır ve Temmuz başında kayıt açıldıktan sonraki ilk 24-48 saat içinde tamamen dolmaktadır.",
            requiredDocuments = listOf(
                "Geçerli Bordo veya Yeşil Pasaport (TC Kimlik Kartı tek başına kabul edilmeyebilir, pasaport şarttır)",
                "Universitaly IMAT Kayıt ve Ödeme Onay Belgesi (Barkodlu çıktısı)",
                "Siyah tükenmez kalem (Sınav merkezinde ayrıca dağıtılır ancak yanınızda bulundurun)"
            ),
            localRules = listOf(
                "Sınav başlangıç saatinden (13:00 TSİ) en az 90 dakika önce (11:30'da) kapıda olunmalıdır.",
                "Kağıt-kalem formatında yüz yüze uygulanır; optik form ve soru kitapçığı eşleştirme barkodu kontrol edilir.",
                "Telefon, akıllı saat, hesap makinesi ve kulaklık sınav salonuna kesinlikle alınmaz."
            )
        ),
        ExamTestCenter(
            id = "center_ankara_imat",
            centerName = "Ankara IMAT Resmi Sınav Merkezi",
            city = "Ankara",
            countryName = "Türkiye",
            centerType = TestCenterType.TURKEY_IN_PERSON,
            supportedExams = listOf("IMAT"),
            address = "MUR / Cambridge Assessment Yetkili Sınav Merkezi (Çankaya / Kavaklıdere Bölgesi)",
            directions = "Çankaya merkez otel/kongre salonları (Kesin bina adresi sınavdan 1 hafta önce Universitaly hesabınızda yayınlanır).",
            placeId = "Kavaklidere Cankaya Ankara",
            availabilityNote = "İç Anadolu, Akdeniz ve Doğu illerinden gelen adaylar için büyük kolaylık sağlar. Kontenjanı İstanbul'a göre daha azdır; kayıtların ilk günü seçilmelidir.",
            requiredDocuments = listOf(
                "Geçerli Pasaport (Süresi en az 6 ay devam eden)",
                "Universitaly IMAT Sınav Giriş ve Ödeme Makbuzu Çıktısı"
            ),
            localRules = listOf(
                "Yüz yüze kağıt-kalem sınavıdır. 100 dakika süre verilir.",
                "Kimlik kontrolü ve güvenlik araması nedeniyle saat 11:30'da salonda hazır bulunulmalıdır."
            )
        ),
        ExamTestCenter(
            id = "center_tolc_at_casa_tr",
            centerName = "Türkiye Geneli TOLC@CASA & ARCHED@CASA (Evden Online Merkez)",
            city = "Türkiye Geneli (Evden Online)",
            countryName = "Türkiye / Online",
            centerType = TestCenterType.ONLINE_HOME,
            supportedExams = listOf("TOLC-I", "TOLC-E", "TOLC-F", "ARCHED"),
            address = "CISIA Resmi Uzaktan Gözetmenli Sanal Sınav Salonu (Aula Virtuale)",
            directions = "İstanbul, Ankara, İzmir, Bursa, Antalya dahil Türkiye'nin 81 ilinden kendi evinizde bilgisayarla katılım.",
            placeId = "Istanbul Turkey",
            availabilityNote = "İtalya'daki onlarca devlet üniversitesinin açtığı sanal sınıflardan (örn. Bologna, Padova, Sapienza sanal oturumları) herhangi birini seçebilirsiniz. Hangi üniversitenin sanal oturumuna girdiğiniz fark etmez; puan tüm İtalya'da geçerlidir!",
            requiredDocuments = listOf(
                "Sisteme önceden yüklenmiş Pasaport veya Kimlik Belgesi (Gözetmene kameradan gösterilir)",
                "CISIA Öğrenci Alanından indirilen Sınav Giriş Fişi (Credenziali di Accesso)"
            ),
            localRules = listOf(
                "Bilgisayara Safe Exam Browser (SEB) güncel sürümü sınavdan en az 48 saat önce kurulmalıdır.",
                "Akıllı telefon veya tablete Zoom uygulaması indirilerek adayın arkasından 45 derece açıyla masa ve ekranı görecek şekilde sabitlenmelidir.",
                "Masada sadece 2 adet boş beyaz A4 müsvedde kağıdı ve 1 kalem bulunabilir; kulaklık kullanımı yasaktır."
            )
        ),
        ExamTestCenter(
            id = "center_milano_italy",
            centerName = "Milano Üniversite Kampüs Merkezleri (Statale & Politecnico)",
            city = "Milano",
            countryName = "İtalya",
            centerType = TestCenterType.ITALY_CAMPUS,
            supportedExams = listOf("IMAT", "TOLC-I", "TOLC-E", "ARCHED"),
            address = "Università degli Studi di Milano (Città Studi / Festa del Perdono) & Politecnico di Milano (Leonardo Kampüsü)",
            directions = "Piazza Leonardo da Vinci, 32 / Via Festa del Perdono, 7 - Milano (Metro M2 Piola veya M3 Missori)",
            placeId = "Politecnico di Milano Piazza Leonardo da Vinci 32 Milano",
            availabilityNote = "İstanbul kontenjanını kaçıran veya yeşil pasaportu / Schengen vizesi olan Türk öğrenciler için en popüler İtalya merkezidir. Kontenjan sınırı yoktur.",
            requiredDocuments = listOf(
                "Geçerli Pasaport ve Schengen Vizesi (veya Yeşil Pasaport)",
                "Universitaly / CISIA Sınav Giriş Belgesi (Ricevuta di Iscrizione)"
            ),
            localRules = listOf(
                "Non-EU adaylar IMAT sınavına İtalya'da giriyorsa yalnızca 1. tercih olarak yazdıkları üniversitenin şehrinde sınava girebilirler.",
                "TOLC@UNI oturumları üniversitenin bilgisayar laboratuvarlarında gözetmen eşliğinde yapılır."
            )
        ),
        ExamTestCenter(
            id = "center_bologna_italy",
            centerName = "Bologna Sınav Merkezi (Alma Mater Studiorum & BolognaFiere)",
            city = "Bologna",
            countryName = "İtalya",
            centerType = TestCenterType.ITALY_CAMPUS,
            supportedExams = listOf("IMAT", "TOLC-I", "TOLC-E", "TOLC-F"),
            address = "Fiera di Bologna (Bologna Fuar Merkezi) & UNIBO Kampüs Laboratuvarları",
            directions = "Piazza della Costituzione, 5, 40128 Bologna BO (Merkez İstasyon Bologna Centrale'den 10 dk otobüs mesafesi)",
            placeId = "BolognaFiere Piazza della Costituzione Bologna",
            availabilityNote = "1. tercihi Bologna Üniversitesi Tıp Fakültesi olan ve sınava İtalya'da girecek öğrencilerin resmi IMAT sınav merkezidir.",
            requiredDocuments = listOf(
                "Pasaport (Schengen Vizesi veya Yeşil Pasaport)",
                "Universitaly IMAT Barkodlu Giriş Belgesi"
            ),
            localRules = listOf(
                "Fuar alanındaki büyük hollerde (Padiglione) yüzlerce adayla birlikte kağıt-kalem sınavı yapılır.",
                "Sınav günü toplu taşıma yoğunluğu nedeniyle en az 2 saat önceden alana ulaşılması önerilir."
            )
        ),
        ExamTestCenter(
            id = "center_roma_italy",
            centerName = "Roma Sınav Merkezleri (Sapienza & Tor Vergata)",
            city = "Roma",
            countryName = "İtalya",
            centerType = TestCenterType.ITALY_CAMPUS,
            supportedExams = listOf("IMAT", "TOLC-I", "TOLC-E", "TOLC-F", "ARCHED"),
            address = "Sapienza Città Universitaria (Piazzale Aldo Moro) & Università di Roma Tor Vergata Tıp Amfileri",
            directions = "Piazzale Aldo Moro, 5, 00185 Roma RM (Roma Termini İstasyonu'na yürüyerek 12 dakika / Metro B Policlinico)",
            placeId = "Sapienza Universita di Roma Piazzale Aldo Moro 5 Roma",
            availabilityNote = "İstanbul'dan Roma Fiumicino (FCO) havalimanına her gün çok sayıda direkt uçuş bulunduğu için ulaşımı en kolay İtalya sınav merkezidir.",
            requiredDocuments = listOf(
                "Pasaport & Vize / Yeşil Pasaport",
                "Universitaly veya Infostud / CISIA Kayıt Onay Çıktısı"
            ),
            localRules = listOf(
                "Sapienza kampüsü çok büyük olduğu için sınavın yapılacağı bina ve amfi kodu (Edificio / Aula) sınavdan 3 gün önce web sitesinden kontrol edilmelidir."
            )
        ),
        ExamTestCenter(
            id = "center_torino_pavia_padova",
            centerName = "Torino, Pavia ve Padova Kampüs Test Merkezleri",
            city = "Torino / Pavia / Padova",
            countryName = "İtalya",
            centerType = TestCenterType.ITALY_CAMPUS,
            supportedExams = listOf("IMAT", "TIL-I", "TOLC-I"),
            address = "Politecnico di Torino (Corso Duca degli Abruzzi), Università di Pavia & Università di Padova (Fiera di Padova)",
            directions = "Corso Duca degli Abruzzi, 24, 10129 Torino TO (Torino Porta Susa istasyonuna 10 dk)",
            placeId = "Politecnico di Torino Corso Duca degli Abruzzi 24 Torino",
            availabilityNote = "PoliTo TIL-I mühendislik sınavlarının yüz yüze bilgisayar laboratuvarı oturumları ile Pavia/Padova tıp adaylarının resmi sınav salonlarıdır.",
            requiredDocuments = listOf(
                "Geçerli Pasaport",
                "Apply@PoliTo veya Universitaly Sınav Giriş Belgesi"
            ),
            localRules = listOf(
                "TIL-I sınavları üniversitenin LAIB bilgisayar laboratuvarlarında yapılır; sonuç sınav biter bitmez ekranda açıklanır."
            )
        )
    )

    // Filtreleme işlevleri
    fun getUpcomingEvents(examFilter: String = "Tümü", categoryFilter: String = "Tümü"): List<ExamScheduleEvent> {
        // Each named branch is an exact, case-sensitive match on examCode, and any other string
        // falls to a case-insensitive substring test. Worked: "IMAT" keeps the four IMAT events.
        // "TOLC" has no branch of its own, so it keeps the TOLC-I, TOLC-E and TOLC-F events alike.
        // "imat" also reaches the substring test and keeps the same four IMAT events. A code that
        // appears in no examCode keeps nothing.
        return events.filter { event ->
            val matchesExam = when(examFilter) {
                "Tümü" -> true
                "TOLC-I" -> event.examCode == "TOLC-I"
                "TOLC-E" -> event.examCode == "TOLC-E"
                "TOLC-F" -> event.examCode == "TOLC-F"
                "TIL-I" -> event.examCode == "TIL-I"
                "IMAT" -> event.examCode == "IMAT"
                "ARCHED" -> event.examCode == "ARCHED"
                else -> event.examCode.contains(examFilter, ignoreCase = true)
            }
            // Unlike the exam test, any category label other than the three named ones does not
            // narrow anything, because the else branch returns true and all categories are kept.
            // "Kayıt Dönemleri" accepts both REGISTRATION_START and REGISTRATION_DEADLINE. Worked
            // with examFilter "IMAT": it keeps two of the four IMAT events, the registration
            // opening and the registration close, and drops the exam day and the result
            // announcement.
            val matchesCategory = when(categoryFilter) {
                "Tümü" -> true
                "Sınav Günleri" -> event.category == ExamEventCategory.EXAM_DAY
                "Kayıt Dönemleri" -> event.category == ExamEventCategory.REGISTRATION_START || event.category == ExamEventCategory.REGISTRATION_DEADLINE
                "Sonuç İlanları" -> event.category == ExamEventCategory.RESULT_ANNOUNCEMENT
                else -> true
            }
            // An event stays only when both tests hold. No date is checked against the current
            // time, so past events remain in the result; time matters only to the sortedBy that
            // follows. That sort orders by targetEpochMillis ascending and is stable, so events
            // with equal instants keep their declaration order. Because the instants are
            // UTC-based, the Rome-zone registration deadlines fall correctly among the
            // Istanbul-zone exam times.
            matchesExam && matchesCategory
        }.sortedBy { it.targetEpochMillis }
    }

    /**
     * Registration periods carry no epoch value and only free-text month ranges, so the result
     * keeps the declaration order of registrationPeriods and is never sorted.
     */
    fun getFilteredRegistrationPeriods(examFilter: String = "Tümü"): List<RegistrationPeriodItem> {
        // The "Tümü" check is exact and case-sensitive, so any other spelling, including a
        // lower-case one, goes to the filter branch below.
        return if (examFilter == "Tümü") {
            // This returns the stored list itself rather than a new list. Callers only see it
            // through the read-only List interface.
            registrationPeriods
        } else {
            // An entry matches when its exam code equals the filter ignoring case, or when both
            // the filter and the entry's code start with the upper-case prefix TOLC. So any
            // upper-case TOLC filter brings in every TOLC period. Worked: "TOLC-F" has no period
            // of its own but still returns the TOLC-I and TOLC-E periods. "tolc-i" matches the
            // TOLC-I period through the case-insensitive equality but misses the TOLC-E one,
            // because startsWith here is case-sensitive. A code found nowhere returns an empty
            // list.
            registrationPeriods.filter { it.examCode.equals(examFilter, ignoreCase = true) || (examFilter.startsWith("TOLC") && it.examCode.startsWith("TOLC")) }
        }
    }

    /**
     * A null typeFilter stands for every center type, so a caller passes a TestCenterType only to
     * narrow the result. The exam filter uses the same "Tümü" value as the other functions, and
     * the result keeps the declaration order of testCenters.
     */
    fun getFilteredTestCenters(
        typeFilter: TestCenterType? = null,
        examFilter: String = "Tümü"
    ): List<ExamTestCenter> {
        // Each center is kept only when both independent tests pass, and no sorting follows.
        return testCenters.filter { center ->
            val typeMatch = typeFilter == null || center.centerType == typeFilter
            // Here the exam test is whole-code equality, ignoring case, against each entry of
            // supportedExams. There is no substring fallback as in getUpcomingEvents, so "TOLC"
            // matches no center. Worked: typeFilter null with "ARCHED" keeps three centers: the
            // online home center and the Milano and Roma campuses. ITALY_CAMPUS with "TIL-I" keeps
            // only the Torino, Pavia and Padova center. A center with an empty supportedExams list
            // would pass only for "Tümü", since any on an empty list is false.
            val examMatch = examFilter == "Tümü" || center.supportedExams.any { it.equals(examFilter, ignoreCase = true) }
            typeMatch && examMatch
        }
    }

    // Nearest future event for the exam; otherwise any event of that exam, otherwise the first event
    fun getNearestMajorEvent(examCode: String = "IMAT"): ExamScheduleEvent {
        // The clock is read once, so every event in this call is compared against the same
        // instant. An event whose targetEpochMillis equals now already counts as past, because the
        // test below is strictly greater-than.
        val now = System.currentTimeMillis()
        // The first step accepts "Tümü" as any exam, but the fallback find compares examCode
        // exactly. With "Tümü" and no future events, the chain therefore goes straight to
        // events.first(). The fallback returns the first matching event in declaration order, not
        // the most recent one: once all IMAT instants are past, "IMAT" yields the IMAT
        // registration-start event. An unknown code never matches either step, so it always yields
        // the first declared event, a TOLC-I exam day. events holds twelve literal entries, so
        // first() cannot throw here.
        return events.filter { (examCode == "Tümü" || it.examCode == examCode) && it.targetEpochMillis > now }
            .sortedBy { it.targetEpochMillis }
            .firstOrNull() ?: events.find { it.examCode == examCode } ?: events.first()
    }
}
